/*
 * Holds the summary figures of a city's in-city days for JSON and Java serialization; the tips use
 * the in-city Tips type.
 */
package com.brimelia.global;

import com.brimelia.incity.bean.resbean.Tips;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The figures over a city's in-city days: free time left in seconds, the share of time spent in
 * traffic in percent, the intensity (0 to 3) and the tips.
 */
public class ViewSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * rest is whole seconds here, while Summary keeps rest as text.
     */
    private int rest;
    /**
     * A percent figure, so 25 means a quarter of the time.
     */
    private float trafficPer;
    private int intensity;
    /**
     * Starts as an empty list, not null.
     */
    private ArrayList<Tips> tips = new ArrayList<Tips>();

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public float getTrafficPer() {
        return trafficPer;
    }

    public void setTrafficPer(float trafficPer) {
        this.trafficPer = trafficPer;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public ArrayList<Tips> getTips() {
        return tips;
    }

    public void setTips(ArrayList<Tips> tips) {
        this.tips = tips;
    }
}
