/*
 * Request parameters for the s002 call under a USER token. It holds tid, ridx and utime, a list of
 * Integer modes, and two lists of poi strings, pois and unSelectPois. ridx is a primitive int that
 * reads 0 until set, while the lists stay null until assigned.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.ArrayList;

@BrimeliaApi(type = "s002", tokenType = TokenType.USER)
public class ReqS002 extends QueryParam {
    private String tid;
    private int ridx;
    private String utime;
    /**
     * Each list is held by reference, so changes made through a getter show up in this request.
     */
    private ArrayList<Integer> mode;

    private ArrayList<String> pois;

    /**
     * A separate list from pois; nothing here stops the same string from appearing in both.
     */
    private ArrayList<String> unSelectPois;

    public ArrayList<Integer> getMode() {
        return mode;
    }

    public ArrayList<String> getPois() {
        return pois;
    }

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

    public void setMode(ArrayList<Integer> mode) {
        this.mode = mode;
    }

    public void setPois(ArrayList<String> pois) {
        this.pois = pois;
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
