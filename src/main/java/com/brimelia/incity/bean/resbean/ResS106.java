/*
 * Serializable response bean that gathers an InCityPlanDiff with two PlanSummary snapshots, a
 * RouteDiff, a list of ResDeletedViewsBean entries and several status fields. It has no logic;
 * each field is read and written through its own getter and setter.
 */
package com.brimelia.incity.bean.resbean;

import com.brimelia.route.entity.RouteDiff;

import java.io.Serializable;
import java.util.ArrayList;

public class ResS106 implements Serializable {

    private InCityPlanDiff diff;

    /**
     * A plain String, not a Throwable, so it holds text and is never thrown.
     */
    private String exception;

    private String brimeliaSay;

    /**
     * Both overtime and stat are primitive ints that read 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    private int overtime;

    private RouteDiff route;

    private String ssid;

    private int stat;

    private String utime;

    private ArrayList<ResDeletedViewsBean> views;

    public InCityPlanDiff getDiff() {
        return diff;
    }

    public String getException() {
        return exception;
    }

    public String getBrimeliaSay() {
        return brimeliaSay;
    }

    public int getOvertime() {
        return overtime;
    }

    public RouteDiff getRoute() {
        return route;
    }

    public String getSsid() {
        return ssid;
    }

    public int getStat() {
        return stat;
    }

    public String getUtime() {
        return utime;
    }

    public ArrayList<ResDeletedViewsBean> getViews() {
        return views;
    }

    public void setDiff(InCityPlanDiff diff) {
        this.diff = diff;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setBrimeliaSay(String brimeliaSay) {
        this.brimeliaSay = brimeliaSay;
    }

    public void setOvertime(int overtime) {
        this.overtime = overtime;
    }

    public void setRoute(RouteDiff route) {
        this.route = route;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setViews(ArrayList<ResDeletedViewsBean> views) {
        this.views = views;
    }

}
