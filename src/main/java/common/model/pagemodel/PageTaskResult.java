/*
 * Adds the pagination to the items and error held by BusyTaskResult. PageModel reads that
 * pagination both for hasNextPage and as the request for the next page.
 */
package common.model.pagemodel;

import java.util.List;

import common.model.busy.BusyTaskResult;
import telvalix.model.pagemodel.Pagination;

/**
 * One loaded page: its items, the pagination for the next request and any other values parsed
 * with it.
 */
public class PageTaskResult<D, P extends Pagination> extends BusyTaskResult<List<D>> {

    /**
     * If left null, hasNextPage is false and loadNextPage does nothing.
     */
    private P pagination;

    public P getPagination() {
        return pagination;
    }

    public void setPagination(P pagination) {
        this.pagination = pagination;
    }
}
