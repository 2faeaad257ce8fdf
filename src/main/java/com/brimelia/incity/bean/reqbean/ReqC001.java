/*
 * Request parameters for the c001 call, which the BrimeliaApi annotation ties to a USER token
 * type, on top of what QueryParam inherits. Every field is a wrapper, an array or an object
 * reference with a plain getter and setter, so an unset field reads null rather than 0. The from
 * and to fields are plain strings, while dest is a typed Dest array.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.global.UserPreference;
import com.brimelia.travel.entity.Dest;

/**
 * 这代表了一个 风火轮请求
 * 
 * 
 */
@BrimeliaApi(type = "c001", tokenType = TokenType.USER)
public class ReqC001 extends QueryParam {
    /**
     * Integer wrappers keep "not set" (null) apart from an explicit 0 for mode, adults, preVerify,
     * order and dur.
     */
    private Integer mode;
    private Integer adults;
    /**
     * Kept as a string, so no date parsing or format check happens here.
     */
    private String deptDate;
    /**
     * Stored by reference, so getDest returns the same array that was set and changing its
     * elements changes this request.
     */
    private Dest[] dest;
    private String from; // json传到url里,is not the target type
    private String to; // json传到url里,is not the target type
    private Integer preVerify;
    private String tid;
    private Integer order;
    private Integer dur;
    /**
     * The caller's UserPreference object is held as it is, so later changes to it show up here.
     */
    private UserPreference prefer;

    public Integer getAdults() {
        return adults;
    }

    public String getDeptDate() {
        return deptDate;
    }

    public Dest[] getDest() {
        return dest;
    }

    public Integer getDur() {
        return dur;
    }

    public String getFrom() {
        return from;
    }

    public Integer getMode() {
        return mode;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getPreVerify() {
        return preVerify;
    }

    public UserPreference getPrefer() {
        return prefer;
    }

    public String getTid() {
        return tid;
    }

    public String getTo() {
        return to;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setDeptDate(String deptDate) {
        this.deptDate = deptDate;
    }

    public void setDest(Dest[] dest) {
        this.dest = dest;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPreVerify(Integer preVerify) {
        this.preVerify = preVerify;
    }

    public void setPrefer(UserPreference prefer) {
        this.prefer = prefer;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
