/*
 * A BusyTaskResult whose data is one page of items, plus the pagination a model uses to request
 * the next page.
 */
package telvalix.model.pagemodel;

import java.util.List;

import telvalix.model.busy.BusyTaskResult;

public class PageTaskResult<D,P extends Pagination> extends BusyTaskResult<List<D>> {

	private P pagination;

	public List<D> getData() {
		return super.getData();
	}
	
	public P getPagination() {
		return pagination;
	}

	public void setPagination(P pagination) {
		this.pagination = pagination;
	}

}
