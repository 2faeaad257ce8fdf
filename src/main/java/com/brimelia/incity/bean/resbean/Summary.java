/*
 * Holds the summary figures of a city's in-city plan; unlike ViewSummary, rest is text here and
 * there are no tips.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

/**
 * The summary of a city's in-city plan.
 */
public class Summary implements Serializable {
    private int intensity;
    private String rest;
    /**
     * trafficPer is a float, 0 when absent.
     */
    private float trafficPer;

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public float getTrafficPer() {
        return trafficPer;
    }

    public void setTrafficPer(float trafficPer) {
        this.trafficPer = trafficPer;
    }
}
