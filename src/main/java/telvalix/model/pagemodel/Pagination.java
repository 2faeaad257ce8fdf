/*
 * A position in a paged list, giving parameters to fetch neighbouring pages.
 */
package telvalix.model.pagemodel;

public interface Pagination {
	boolean hasNext();
	boolean hasPre();
	Object getNextParam();
	Object getPreParam();
	boolean isFirstPage();
}
