/*
 * Holds the parameters of the s108 request on top of QueryParam, tagged with type s108 and the
 * USER token type; callers fill it through the setters.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.ArrayList;

@BrimeliaApi(type = "s108", tokenType = TokenType.USER)
public class ReqS108 extends QueryParam {

    /**
     * Primitive int, so it reads 0 when never set, unlike the Integer fields of the same name in
     * ReqS106 and ReqS109.
     */
    private int ridx;

    private String tid;

    private String utime;

    private ArrayList<String> unSelectPois;

    public int getRidx() {
        return ridx;
    }

    public String getTid() {
        return tid;
    }

    public ArrayList<String> getUnSelectPois() {
        return unSelectPois;
    }

    public String getUtime() {
        return utime;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUnSelectPois(ArrayList<String> unSelectPois) {
        this.unSelectPois = unSelectPois;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

}
