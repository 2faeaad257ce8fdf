/*
 * Request parameters for the s009 call under a USER token. It has only a tid and a primitive int
 * ridx, which reads 0 until set, and unlike the other s requests it has no utime.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s009", tokenType = TokenType.USER)
public class ReqS009 extends QueryParam {
    private String tid;
    private int ridx;

    public int getRidx() {
        return ridx;
    }

    public String getTid() {
        return tid;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public void setTid(String tid) {
        this.tid = tid;

    }

}
