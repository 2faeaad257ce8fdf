package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pois of one day of the in-city plan.
 */
public class PoiDay implements Serializable {
    private ArrayList<PoiDayId> pois;

    public ArrayList<PoiDayId> getPois() {
        return pois;
    }

    public void setPois(ArrayList<PoiDayId> pois) {
        this.pois = pois;
    }
}
