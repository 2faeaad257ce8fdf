/*
 * Holds the parameters of the s109 request on top of QueryParam, tagged with type s109 and the
 * USER token type. Besides its scalar fields it carries a list of HotelRoom entries from the hotel
 * entity package.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.ArrayList;

@BrimeliaApi(type = "s109", tokenType = TokenType.USER)
public class ReqS109 extends QueryParam {
    private String hid;

    private Integer ridx;

    /**
     * Stored and returned as the same list reference, so changes a caller makes to the list after
     * setRoom show up in this request.
     */
    private ArrayList<HotelRoom> room;

    private String tid;

    private String utime;

    private Integer vidx;

    public String getHid() {
        return hid;
    }

    public Integer getRidx() {
        return ridx;
    }

    public ArrayList<HotelRoom> getRoom() {
        return room;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public Integer getVidx() {
        return vidx;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setRidx(Integer ridx) {
        this.ridx = ridx;
    }

    public void setRoom(ArrayList<HotelRoom> room) {
        this.room = room;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setVidx(Integer vidx) {
        this.vidx = vidx;
    }
}
