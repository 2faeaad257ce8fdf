/*
 * Request parameters for the p002 call, marked by its BrimeliaApi annotation for a user token; id
 * picks the poi and date the day asked about.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * Asks for a poi's opening hours on a date.
 */
@BrimeliaApi(type = "p002", tokenType = TokenType.USER)
public class ReqP002 extends QueryParam {
    private String id;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
