/*
 * Holds the departure end of a listed option as a name and a time, both strings; Traffic keeps one
 * in its dept field.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class TrafficListDept implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
