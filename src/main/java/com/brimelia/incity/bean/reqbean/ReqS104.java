/*
 * Request parameters for the s104 call under a USER token, carrying only tid, utime and an Integer
 * ridx, each of which is null until set.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s104", tokenType = TokenType.USER)
public class ReqS104 extends QueryParam {
    private String tid;
    private String utime;
    /**
     * An Integer, unlike the int ridx in ReqS009, so an unset value is null.
     */
    private Integer ridx;

    public Integer getRidx() {
        return ridx;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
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
