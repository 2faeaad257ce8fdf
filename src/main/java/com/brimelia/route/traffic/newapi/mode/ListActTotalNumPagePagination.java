/*
 * Subclass of TotalNumPagePagination that carries one extra int, hasFliter, next to the page start
 * index, page size and total count passed to the parent constructor.
 */
package com.brimelia.route.traffic.newapi.mode;

import telvalix.model.pagemodel.TotalNumPagePagination;

public class ListActTotalNumPagePagination extends TotalNumPagePagination {
    /**
     * Shared instance built with start index -1 and every other value 0.
     */
    public static final ListActTotalNumPagePagination FIRST_NUM_PAGE_PAGINATION = new ListActTotalNumPagePagination(-1, 0, 0, 0);
    private int hasFliter;


    /**
     * @param pageStartIndex 开始
     * @param pageNum        请求个数
     * @param totalNum       总共个数
     */
    public ListActTotalNumPagePagination(int pageStartIndex, int pageNum, int totalNum, int hasFliter) {
        super(pageStartIndex, pageNum, totalNum);
        this.hasFliter = hasFliter;
    }

    public int getHasFliter() {
        return hasFliter;
    }

    public boolean hasFilter() {
        return hasFliter == 0;
    }
}
