/*
 * A serializable bean of one entry in TrapData's trips list, all strings: time, place, traffic,
 * distance and takeTime. Distance and duration are kept as text, so no arithmetic or unit handling
 * happens here.
 */
package com.brimelia.route.entity;

import java.io.Serializable;

public class Trip implements Serializable {
    private static final long serialVersionUID = 1L;
    private String time;
    private String place;
    private String traffic;
    private String distance;
    private String takeTime;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }
}
