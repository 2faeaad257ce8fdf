/*
 * Mutable bean holding in-city planning preferences: a raw fastjson JSONObject for the time range,
 * an intensity, a shopping preference int, and integer lists of traffic preferences and special
 * requirements. It can be made empty and filled through setters, or filled at once through the
 * all-argument constructor, and toString prints every field for logging.
 */
package com.brimelia.incity.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class InCityPreference {
    /**
     * Kept as an untyped JSONObject, so its keys and values are not checked by this class.
     */
    private JSONObject timeRange;
    private int intensity;        // 强度
    private List<Integer> trafficPrefer;     // 交通偏好
    private int shopping_prefer;  // 购物偏好
    private List<Integer> special;  // 特殊要求

    /**
     * Leaves timeRange and both lists null and the two ints at 0 until setters run.
     */
    public InCityPreference(){}

    /**
     * Stores the list references as given, so later changes to the caller's lists show through
     * this bean.
     */
    public InCityPreference(JSONObject timeRange, int intensity, List<Integer> trafficPrefer, int shopping_prefer, List<Integer> special) {
        this.timeRange = timeRange;
        this.intensity = intensity;
        this.trafficPrefer = trafficPrefer;
        this.shopping_prefer = shopping_prefer;
        this.special = special;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getShopping_prefer() {
        return shopping_prefer;
    }

    public List<Integer> getSpecial() {
        return special;
    }

    public JSONObject getTimeRange() {
        return timeRange;
    }

    public List<Integer> getTrafficPrefer() {
        return trafficPrefer;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setShopping_prefer(int shopping_prefer) {
        this.shopping_prefer = shopping_prefer;
    }

    public void setSpecial(List<Integer> special) {
        this.special = special;
    }

    public void setTimeRange(JSONObject timeRange) {
        this.timeRange = timeRange;
    }

    public void setTrafficPrefer(List<Integer> trafficPrefer) {
        this.trafficPrefer = trafficPrefer;
    }

    /**
     * Each field prints through string concatenation, so a null list or timeRange appears as the
     * text null.
     */
    @Override
    public String toString() {
        return "InCityPreference{" +
                "timeRange=" + timeRange +
                ", intensity=" + intensity +
                ", trafficPrefer=" + trafficPrefer +
                ", shopping_prefer=" + shopping_prefer +
                ", special=" + special +
                '}';
    }
}
