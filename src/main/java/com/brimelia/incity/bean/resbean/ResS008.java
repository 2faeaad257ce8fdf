/*
 * Serializable response bean with an int hotel value, a RouteDiff from the route entity package
 * and a utime string.
 */
package com.brimelia.incity.bean.resbean;

import com.brimelia.route.entity.RouteDiff;

import java.io.Serializable;

public class ResS008 implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int hotel;

    private RouteDiff route;

    private String utime;

    public int getHotel() {
        return hotel;
    }

    public RouteDiff getRoute() {
        return route;
    }

    public String getUtime() {
        return utime;
    }

    public void setHotel(int hotel) {
        this.hotel = hotel;
    }

    public void setRoute(RouteDiff route) {
        this.route = route;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
