/*
 * PageModel states, where Refresh and LoadMore tell which kind of load is running.
 */
package telvalix.model.pagemodel;

public enum PageModelStatus {
	Created, Nor, Refresh, LoadMore, Error
}
