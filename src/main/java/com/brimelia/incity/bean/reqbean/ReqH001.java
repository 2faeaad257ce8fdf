/*
 * Request parameters for the h001 call under a USER token. It carries a tid with utime, a coord
 * string, the numbers ridx, adults, page and rooms, two Integer fields needFilter and needRec, and
 * a HotelFilter. Every field except rooms is a reference type that stays null when unset.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "h001", tokenType = TokenType.USER)
public class ReqH001 extends QueryParam {
    private String tid;
    private String utime;
    private String coord;
    private Integer ridx;
    private Integer adults;
    private Integer page;
    /**
     * Primitive, unlike the other numbers here, so it reads 0 until set and is never null.
     */
    private int rooms;
    private Integer needFilter;
    private Integer needRec;
    /**
     * Stored by reference, so getFilter hands back the same object that was set.
     */
    private HotelFilter filter;

    public Integer getAdults() {
        return adults;
    }

    public String getCoord() {
        return coord;
    }

    public HotelFilter getFilter() {
        return filter;
    }

    public Integer getNeedFilter() {
        return needFilter;
    }

    public Integer getNeedRec() {
        return needRec;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRidx() {
        return ridx;
    }

    /**
     * Boxes the int field into an Integer, so an unset value comes back as 0.
     */
    public Integer getRooms() {
        return rooms;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setFilter(HotelFilter filter) {
        this.filter = filter;
    }

    public void setNeedFilter(Integer needFilter) {
        this.needFilter = needFilter;
    }

    public void setNeedRec(Integer needRec) {
        this.needRec = needRec;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRidx(Integer ridx) {
        this.ridx = ridx;
    }

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException.
     */
    public void setRooms(Integer rooms) {
        this.rooms = rooms;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
