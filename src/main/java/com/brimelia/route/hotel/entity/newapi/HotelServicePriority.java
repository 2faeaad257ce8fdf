/*
 * Holds one service entry as a name, an lname string and an int priority; the class neither sorts
 * nor compares by priority.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;

public class HotelServicePriority implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String lname;
    /**
     * Defaults to 0 when never set; no range is enforced.
     */
    private int priority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
