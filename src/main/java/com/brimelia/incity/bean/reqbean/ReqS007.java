/*
 * Request parameters for the s007 call under a USER token. It holds tid, utime and ridx, an
 * Integer array of modes, page and pageCnt, an InCityFilter, an Integer needFilter and a list of
 * poi strings named poisNearby. It has the same paging and filter fields as ReqS004, but takes
 * modes as an array instead of a list and adds needFilter and poisNearby.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.ArrayList;

@BrimeliaApi(type = "s007", tokenType = TokenType.USER)
public class ReqS007 extends QueryParam {

    private String tid;
    private String utime;
    private Integer ridx;
    /**
     * An Integer array, so the array itself or any of its elements can be null.
     */
    private Integer[] mode;
    private Integer page;
    private Integer pageCnt;
    private InCityFilter filter;
    private Integer needFilter;
    /**
     * Null until set; the list object is shared with whoever passed it in.
     */
    private ArrayList<String> poisNearby;

    public InCityFilter getFilter() {
        return filter;
    }

    public Integer[] getMode() {
        return mode;
    }

    public Integer getNeedFilter() {
        return needFilter;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageCnt() {
        return pageCnt;
    }

    public ArrayList<String> getPoisNearby() {
        return poisNearby;
    }

    public Integer getRidx() {
        return ridx;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setFilter(InCityFilter filter) {
        this.filter = filter;
    }

    public void setMode(Integer[] mode) {
        this.mode = mode;
    }

    public void setNeedFilter(Integer needFilter) {
        this.needFilter = needFilter;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageCnt(Integer pageCnt) {
        this.pageCnt = pageCnt;
    }

    public void setPoisNearby(ArrayList<String> poisNearby) {
        this.poisNearby = poisNearby;
    }

    public void setRidx(Integer ridx) {
        this.ridx = ridx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

}
