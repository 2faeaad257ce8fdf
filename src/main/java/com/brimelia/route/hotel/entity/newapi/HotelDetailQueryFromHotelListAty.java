/*
 * Carries a single tid string between screens as a serializable holder; nothing here validates or
 * defaults it.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;

public class HotelDetailQueryFromHotelListAty implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
