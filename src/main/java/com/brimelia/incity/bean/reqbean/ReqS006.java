package com.brimelia.incity.bean.reqbean;

import android.content.Intent;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s006", tokenType = TokenType.USER)
public class ReqS006 extends QueryParam {
    private String tid;
    /**
     * ridx is typed as android.content.Intent, unlike the numeric ridx in other requests.
     */
    private Intent ridx;
    private String utime;
    private ReqS006Filter filter;

    /**
     * filter starts as a fresh ReqS006Filter, so getFilter is non-null until setFilter(null) is
     * called.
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

    public Intent getRidx() {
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

    public void setRidx(Intent ridx) {
        this.ridx = ridx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Declared last, but a field can still be used by the getter and setter above it.
     */
    private String id;
}
