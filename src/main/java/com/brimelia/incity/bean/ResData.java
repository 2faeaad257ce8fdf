/*
 * Response bean with a sentence string, an integer mode, the plan changes as a RouteDiff and the
 * current utime; all fields go through plain accessors with no checks. mode is a primitive int, so
 * it reads as 0 when never set.
 */
package com.brimelia.incity.bean;

import com.brimelia.route.entity.RouteDiff;

public class ResData {
    private String brimeliaSay;      // 语句
    private int mode;
    private RouteDiff route; // 计划改变内容
    private String utime;       // 当前更新utime

    public String getBrimeliaSay() {
        return brimeliaSay;
    }

    public int getMode() {
        return mode;
    }

    public RouteDiff getRoute() {
        return route;
    }

    public String getUtime() {
        return utime;
    }

    public void setBrimeliaSay(String brimeliaSay) {
        this.brimeliaSay = brimeliaSay;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRoute(RouteDiff route) {
        this.route = route;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
