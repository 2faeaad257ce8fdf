/*
 * Request parameters for the u021 call, marked by its BrimeliaApi annotation for a user token; tid
 * names the trip.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * Asks for the trip's current utime.
 */
@BrimeliaApi(type = "u021", tokenType = TokenType.USER)
public class ReqU021 extends QueryParam {
    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
