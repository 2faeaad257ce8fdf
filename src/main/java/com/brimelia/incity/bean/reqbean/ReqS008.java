/*
 * Request parameters for the s008 call under a USER token, sending an InCityPreference object
 * together with tid, ridx and utime.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.global.InCityPreference;

@BrimeliaApi(type = "s008", tokenType = TokenType.USER)
public class ReqS008 extends QueryParam {

    /**
     * Stored by reference, so later edits to the caller's preference object show up in this
     * request.
     */
    private InCityPreference prefer;
    private String tid;
    /**
     * An Integer, so it reads null until set.
     */
    private Integer ridx;
    private String utime;
    public InCityPreference getPrefer() {
        return prefer;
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

    public void setPrefer(InCityPreference prefer) {
        this.prefer = prefer;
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
