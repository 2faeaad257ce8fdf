package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;

/**
 * One entry of an in-city poi list: the poi and its mode.
 */
public class PoiWrapper implements Serializable {
    private PoiRestaurant poi;
    private int mode;

    public PoiRestaurant getPoi() {
        return poi;
    }

    public void setPoi(PoiRestaurant poi) {
        this.poi = poi;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
