/*
 * Holds a cost query: a type code, an adult count, a uid, a travel Summary and a list of Route
 * objects, each with a getter and setter, plus a toString that lists all five values.
 */
package com.brimelia.myhistravel.entry;

import com.brimelia.route.entity.Route;
import com.brimelia.travel.entity.Summary;

import java.util.List;

public class RefreshCostquery {

    /**
     * Starts at 2200 unless setType changes it; the other fields start as null.
     */
    private int type=2200;
    /**
     * Boxed, so it can stay null when no adult count was set.
     */
    private Integer adult;
    private String uid;
    private Summary summary;
    private List<Route> route;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public List<Route> getRoute() {
        return route;
    }

    public void setRoute(List<Route> route) {
        this.route = route;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the route list prints through the List's own toString.
        return "RefreshCostquery [type=" + type + ", adult=" + adult
                + ", uid=" + uid + ", summary=" + summary + ", route=" + route
                + "]";
    }
}
