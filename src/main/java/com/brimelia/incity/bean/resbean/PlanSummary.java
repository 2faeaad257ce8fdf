/*
 * Serializable summary with int closeNum and dist, float price and trafficPer, and a string
 * intensity; InCityPlanDiff holds two of these in cur and ori.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

public class PlanSummary implements Serializable {

    private int closeNum;

    private int dist;

    private String intensity;

    /**
     * Price is a primitive float, so it defaults to 0.0 and carries float rounding, unlike the
     * String price kept in InCityRouteTrafficSummary.
     */
    private float price;

    private float trafficPer;

    public int getCloseNum() {
        return closeNum;
    }

    public int getDist() {
        return dist;
    }

    public String getIntensity() {
        return intensity;
    }

    public float getPrice() {
        return price;
    }

    public float getTrafficPer() {
        return trafficPer;
    }

    public void setCloseNum(int closeNum) {
        this.closeNum = closeNum;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTrafficPer(float trafficPer) {
        this.trafficPer = trafficPer;
    }
}
