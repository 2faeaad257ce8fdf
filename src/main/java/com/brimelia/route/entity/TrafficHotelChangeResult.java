/*
 * A serializable bean with an update-time string, a Summary, an int mode and the route as one
 * string, all behind plain accessors.
 */
package com.brimelia.route.entity;

import com.brimelia.global.Summary;
import java.io.Serializable;

public class TrafficHotelChangeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String utime;
    private Summary summary;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int mode;
    /**
     * Kept as one string; nothing here parses it.
     */
    private String route;

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
