/*
 * Holds a hotel filter's criteria as a serializable value: four lists of chosen options, a lower
 * and upper price and a sort value, each read and written through a plain getter and setter pair.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelFilter implements Serializable {
    /**
     * Fixed, so Java serialization checks this number rather than one computed from the class's
     * members.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The lists start empty, so a new filter never returns null from a getter unless a setter was
     * given null.
     */
    private ArrayList<Integer> brimeliaRec = new ArrayList<Integer>();
    private ArrayList<String> brand = new ArrayList<String>();
    private ArrayList<String> svc = new ArrayList<String>();
    private ArrayList<Integer> stars = new ArrayList<Integer>();
    private int priceMin;
    private int priceMax;
    private int sort;

    /**
     * Returns the held list itself, so adding to it changes this filter; the same holds for the
     * other list getters.
     */
    public ArrayList<Integer> getBrimeliaRec() {
        return brimeliaRec;
    }

    /**
     * Keeps the given reference rather than copying it.
     */
    public void setBrimeliaRec(ArrayList<Integer> brimeliaRec) {
        this.brimeliaRec = brimeliaRec;
    }

    public ArrayList<String> getBrand() {
        return brand;
    }

    public void setBrand(ArrayList<String> brand) {
        this.brand = brand;
    }

    public ArrayList<String> getSvc() {
        return svc;
    }

    public void setSvc(ArrayList<String> svc) {
        this.svc = svc;
    }

    public ArrayList<Integer> getStars() {
        return stars;
    }

    public void setStars(ArrayList<Integer> stars) {
        this.stars = stars;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(int priceMin) {
        this.priceMin = priceMin;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(int priceMax) {
        this.priceMax = priceMax;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
