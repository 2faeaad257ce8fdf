/*
 * Three strings with plain getters and setters, all null until set; the date stays text, so
 * nothing here parses or checks it.
 */
package com.brimelia.verification.entity;

/**
 * A booked hotel as the price-check screen lists it: name, local name and stay date.
 */
public class LoaclHotelInfo {

    private String name;
    private String lname;
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
