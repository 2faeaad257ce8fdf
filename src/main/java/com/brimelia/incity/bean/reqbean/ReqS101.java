/*
 * Request parameters for the s101 call under a USER token: tid, ridx, utime and a list of selected
 * poi strings. TYPE_POI is a public int constant with the same value, 8, as ReqS102.TYPE_POI.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.ArrayList;

@BrimeliaApi(type = "s101", tokenType = TokenType.USER)
public class ReqS101 extends QueryParam {

    /** The type of the pois an edit carries. */
    public static final int TYPE_POI = 8;

    private String tid;
    /**
     * An Integer, so it is null rather than 0 when unset.
     */
    private Integer ridx;
    /**
     * Held by reference, so getSelectPois returns the same ArrayList that was set.
     */
    private ArrayList<String> selectPois;// json传到url里,is not the target type
    private String utime;

    public Integer getRidx() {
        return ridx;
    }

    public ArrayList<String> getSelectPois() {
        return selectPois;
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

    public void setSelectPois(ArrayList<String> selectPois) {
        this.selectPois = selectPois;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

}
