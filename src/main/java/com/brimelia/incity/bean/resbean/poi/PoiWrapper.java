/*
 * Holds one entry of a poi list as read from a reply, pairing the restaurant poi with a mode.
 */
package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;

/**
 * One entry of an in-city poi list: the poi and its mode.
 */
public class PoiWrapper implements Serializable {
    private PoiRestaurant poi;
    /**
     * Boxed, so a reply without a mode leaves it null rather than 0.
     */
    private Integer mode;

    public PoiRestaurant getPoi() {
        return poi;
    }

    public void setPoi(PoiRestaurant poi) {
        this.poi = poi;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
