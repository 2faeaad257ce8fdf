/*
 * Serializable response bean with a brimeliaSay string, a RouteDiff from the route entity package
 * and a utime string; it shares these three field names and types with ResS106.
 */
package com.brimelia.incity.bean.resbean;

import com.brimelia.route.entity.RouteDiff;

import java.io.Serializable;

public class ResS109 implements Serializable {

    private String brimeliaSay;

    private RouteDiff route;

    private String utime;

    public String getBrimeliaSay() {
        return brimeliaSay;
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

    public void setRoute(RouteDiff route) {
        this.route = route;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
