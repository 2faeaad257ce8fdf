/*
 * Request parameters for the s102 call under a USER token. One group holds tid, utime, ridx and a
 * list of PoiDay days, each with a getter and a setter. A second group holds a day index didx, an
 * Integer type, a list of PoiDayId pois, and a matching targetDidx with targetPois; these five
 * have setters but no getters in this class.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.bean.resbean.poi.PoiDayId;

import java.util.ArrayList;

@BrimeliaApi(type = "s102", tokenType = TokenType.USER)
public class ReqS102 extends QueryParam {
    private String tid;
    private String utime;
    private Integer ridx;
    /**
     * Shared with the caller's list, so adding days after setDays changes this request.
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

    /** The type of the pois a one-day edit carries. */
    public static final int TYPE_POI = 8;

    private Integer didx;
    /**
     * An Integer that is null until set; the int constant TYPE_POI can be passed to setType
     * through autoboxing.
     */
    private Integer type;
    private ArrayList<PoiDayId> pois;
    private Integer targetDidx;
    /**
     * Paired with targetDidx the same way that pois is paired with didx.
     */
    private ArrayList<PoiDayId> targetPois;

    public void setDidx(Integer didx) {
        this.didx = didx;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPois(ArrayList<PoiDayId> pois) {
        this.pois = pois;
    }

    public void setTargetDidx(Integer targetDidx) {
        this.targetDidx = targetDidx;
    }

    public void setTargetPois(ArrayList<PoiDayId> targetPois) {
        this.targetPois = targetPois;
    }
}
