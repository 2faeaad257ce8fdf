/*
 * Holds one leg of a way on top of the shared in-city section fields, adding a mode, a line number
 * and the leg's points.
 */
package com.brimelia.incity.bean.resbean.s005;

import com.brimelia.incity.bean.resbean.InCityRouteTrafficSection;

/**
 * One leg of a way in a city: its mode (1 a walk), the line's number and the leg's points as
 * "lng,lat" strings.
 */
public class Section extends InCityRouteTrafficSection {
    /**
     * Mode 1 marks a walk, and InCityTrafficPubTransportAty.buildSectionNames skips such legs when
     * it joins line numbers.
     */
    private int mode;
    /**
     * Null or empty for a leg without a line. Such legs are also left out of the joined names, and
     * CarSectionAdapter shows them with an empty detail.
     */
    private String no;
    private String[] coords;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String[] getCoords() {
        return coords;
    }

    public void setCoords(String[] coords) {
        this.coords = coords;
    }
}
