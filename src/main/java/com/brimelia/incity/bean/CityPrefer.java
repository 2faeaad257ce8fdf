/*
 * Mutable bean for city-level preferences: an int intensity, shopping and time-range preference
 * objects, and an int array of preferred traffic types. The getters hand back the stored
 * references, so a caller that edits the returned array changes this bean too.
 */
package com.brimelia.incity.bean;

import com.brimelia.global.ShoppingPrefer;
import com.brimelia.global.TimeRangePrefer;

public class CityPrefer {
    /**
     * No range is checked on intensity; any int is stored.
     */
    private int intensity;
    // 购物偏好
    private ShoppingPrefer shopping;
    // 时间偏好
    private TimeRangePrefer timeRange;
    private int[] trafficPrefer; //喜爱的交通工具

    public int getIntensity() {
        return intensity;
    }

    public ShoppingPrefer getShopping() {
        return shopping;
    }

    public TimeRangePrefer getTimeRange() {
        return timeRange;
    }

    public int[] getTrafficPrefer() {
        return trafficPrefer;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setShopping(ShoppingPrefer shopping) {
        this.shopping = shopping;
    }

    public void setTimeRange(TimeRangePrefer timeRange) {
        this.timeRange = timeRange;
    }

    public void setTrafficPrefer(int[] trafficPrefer) {
        this.trafficPrefer = trafficPrefer;
    }
}
