package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.incity.bean.resbean.poi.PoiDay;

import java.util.ArrayList;

@BrimeliaApi(type = "s102", tokenType = TokenType.USER)
public class ReqS102 extends QueryParam {
    private String tid;
    private String utime;
    /**
     * Boxed index; it may be null.
     */
    private Integer ridx;
    /**
     * The days list is stored by reference and stays null when not set.
     */
    private ArrayList<PoiDay> days;

    public ArrayList<PoiDay> getDays() {
        return days;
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

    public void setDays(ArrayList<PoiDay> days) {
        this.days = days;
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
