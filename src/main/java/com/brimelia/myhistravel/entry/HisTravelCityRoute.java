/*
 * A serializable bean holding three texts exactly as set. It checks and converts none of them, so
 * poi stays the raw "lng,lat" text, which a reader must split itself.
 */
package com.brimelia.myhistravel.entry;

import java.io.Serializable;

/**
 * One city of a saved trip's route as the trip detail (type 1101) gives it: the city's name, its
 * position ("lng,lat") and a description, which the trip's city map draws.
 */
public class HisTravelCityRoute implements Serializable {

    private static final long serialVersionUID = 1L;
    private String city;
    private String poi;
    private String des;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
