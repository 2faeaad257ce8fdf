/*
 * Holds one hotel value and exposes it read-only through its getter.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.incity.bean.resbean.poi.PoiHotel;

public class PoiHotelHolder {

    private PoiHotel hotel;

    public PoiHotel getHotel() {
        return hotel;
    }
}
