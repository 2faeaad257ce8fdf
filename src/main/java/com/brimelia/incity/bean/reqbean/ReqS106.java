/*
 * Holds the parameters of the s106 request as plain properties on top of QueryParam; the
 * annotation tags the class with type s106 and the USER token type.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s106", tokenType = TokenType.USER)
public class ReqS106 extends QueryParam {

    /**
     * All four fields are boxed or String types, so each stays null until its setter runs.
     */
    private Integer ridx;

    private String tid;

    private String utime;

    private Integer compare;

    public Integer getCompare() {
        return compare;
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

    public void setCompare(Integer compare) {
        this.compare = compare;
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
