/*
 * Generic type over a page model, declaring no members.
 */
package telvalix.model.pagemodel;

public class Task<D,P extends Pagination,M extends PageModel<D,P>> {
	
	


}
