/*
 * Request parameters for the s004 call under a USER token. It holds tid, utime and ridx, a list of
 * Integer modes, the paging values page and pageCnt, and an InCityFilter with a key, a sort code
 * and a TypeList list. Every field is a reference type, so even the numeric ones read null until
 * set.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.ArrayList;

@BrimeliaApi(type = "s004", tokenType = TokenType.USER)
public class ReqS004 extends QueryParam {

    private String tid;
    private String utime;
    private Integer ridx;
    /**
     * A list here, while ReqS007 takes its modes as an Integer array, so values need converting to
     * pass between the two.
     */
    private ArrayList<Integer> mode;
    /**
     * page and pageCnt are independent Integers; nothing here checks that either is positive.
     */
    private Integer page;
    private Integer pageCnt;
    /**
     * The filter is the in-city list filter (InCityFilter).
     */
    private InCityFilter filter;

    public InCityFilter getFilter() {
        return filter;
    }

    public ArrayList<Integer> getMode() {
        return mode;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageCnt() {
        return pageCnt;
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

    public void setMode(ArrayList<Integer> mode) {
        this.mode = mode;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageCnt(Integer pageCnt) {
        this.pageCnt = pageCnt;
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
