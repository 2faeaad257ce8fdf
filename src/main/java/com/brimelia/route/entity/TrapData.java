/*
 * A serializable bean of one day: date, day and city strings and a list of Trip entries. The trips
 * list starts null, not empty, so readers must check it before iterating.
 */
package com.brimelia.route.entity;

import java.io.Serializable;
import java.util.List;

public class TrapData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String date;
    private String day;
    private String city;
    private List<Trip> trips;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<Trip> getTrips() {
        return trips;
    }

    public void setTrips(List<Trip> trips) {
        this.trips = trips;
    }
}
