/*
 * Holds the two string parameters of the u024 request on top of QueryParam, tagged with type u024
 * and the USER token type; both stay null until set.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "u024", tokenType = TokenType.USER)
public class ReqU024 extends QueryParam{

    private String tid;

    private String utime;

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
