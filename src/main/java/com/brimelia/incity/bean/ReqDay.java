/*
 * Bean giving a city, a day count and a list of integer indexes. days is a boxed Integer, so
 * unlike an int field it stays null when never set.
 */
package com.brimelia.incity.bean;

import java.util.ArrayList;

public class ReqDay {

    private Integer days;

    private String city;

    private ArrayList<Integer> idx;

    public String getCity() {
        return city;
    }

    public Integer getDays() {
        return days;
    }

    public ArrayList<Integer> getIdx() {
        return idx;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setIdx(ArrayList<Integer> idx) {
        this.idx = idx;
    }
}
