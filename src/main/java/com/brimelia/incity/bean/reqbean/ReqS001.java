/*
 * Request parameters for the s001 call under a USER token, with a tid, a primitive int ridx, a
 * utime string and a cityPrefer value.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s001", tokenType = TokenType.USER)
public class ReqS001 extends QueryParam {
    private String tid;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int ridx;
    private String utime;

    /**
     * Typed as Object, so any value can be set and anyone reading it must cast.
     */
    private Object cityPrefer;

    public Object getCityPrefer() {
        return cityPrefer;
    }

    public int getRidx() {
        return ridx;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setCityPrefer(Object cityPrefer) {
        this.cityPrefer = cityPrefer;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
