/*
 * Paging request for the comments on one item: an id, a page number, and a page size held in
 * pageCnt.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;

public class POICommentQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private int pageCnt;
    /**
     * Both page fields start at 0; the class does not check that they are positive.
     */
    private int page;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPageCnt() {
        return pageCnt;
    }

    public void setPageCnt(int pageCnt) {
        this.pageCnt = pageCnt;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
