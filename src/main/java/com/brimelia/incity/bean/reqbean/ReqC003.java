/*
 * Request parameters for the c003 call under a USER token. It names an id, a tid with its utime,
 * two Integer indexes hidx and ridx, and a list of HotelRoom objects. Every field is a reference
 * type, so any field left unset stays null.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.ArrayList;

@BrimeliaApi(type = "c003", tokenType = TokenType.USER)
public class ReqC003 extends QueryParam {
    private String id;

    /**
     * An Integer like ridx, so an unset index is null and not 0.
     */
    private Integer hidx;
    private String tid;
    /**
     * Stored and returned as the same ArrayList instance, so edits made through getRoom change
     * this request.
     */
    private ArrayList<HotelRoom> room;
    private Integer ridx;
    private String utime;

    public Integer getHidx() {
        return hidx;
    }

    public String getId() {
        return id;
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

    public void setHidx(Integer hidx) {
        this.hidx = hidx;
    }

    public void setId(String id) {
        this.id = id;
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

}
