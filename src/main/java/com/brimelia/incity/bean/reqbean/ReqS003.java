/*
 * Request parameters for the s003 call under a USER token. It sends a tid, an int ridx, a utime
 * and a list of InCityAction entries, each of which pairs a poi string with an Integer act.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.ArrayList;

@BrimeliaApi(type = "s003", tokenType = TokenType.USER)
public class ReqS003 extends QueryParam {
    private String tid;
    private int ridx;
    private String utime;
    /**
     * Stays null until setAction is called, whereas ridx reads 0 when unset.
     */
    private ArrayList<InCityAction> action;

    public ArrayList<InCityAction> getAction() {
        return action;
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

    public void setAction(ArrayList<InCityAction> action) {
        this.action = action;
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
