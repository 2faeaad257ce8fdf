/*
 * Request parameters for the s006 call under a USER token. It holds tid, ridx, utime, a string id
 * and a ReqS006Filter with an Integer mode array. The constructor creates an empty filter, so
 * getFilter returns non-null unless setFilter is given null.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s006", tokenType = TokenType.USER)
public class ReqS006 extends QueryParam {
    private String tid;
    private Integer ridx;
    private String utime;
    private ReqS006Filter filter;

    /**
     * Creating the filter up front lets callers write getFilter().setMode(...) at once, though its
     * mode array is still null.
     */
    public ReqS006() {
        filter = new ReqS006Filter();
    }

    public ReqS006Filter getFilter() {
        return filter;
    }

    public String getId() {
        return id;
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

    public void setFilter(ReqS006Filter filter) {
        this.filter = filter;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Declared after the methods, but it is an ordinary field read and written by getId and setId.
     */
    private String id;
}
