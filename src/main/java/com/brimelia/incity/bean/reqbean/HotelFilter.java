/*
 * Carries the filter choices of the in-city hotel list as plain fields. The lists and both price
 * bounds start null, while sort starts at 0, so a reader sees null for any part that was never
 * set.
 */
package com.brimelia.incity.bean.reqbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter of the in-city hotel list: sort, stars, price range, brands, services.
 */
public class HotelFilter implements Serializable {
    /**
     * sort is a code, 0 when not set.
     */
    private int sort;
    private ArrayList<Integer> stars;
    /**
     * Boxed, so either bound can be left open as null while the other is set.
     */
    private Integer priceMin;
    private Integer priceMax;
    /**
     * brand and svc hold text keys, while stars and brimeliaRec hold numeric codes.
     */
    private ArrayList<String> brand;
    private ArrayList<String> svc;
    private ArrayList<Integer> brimeliaRec;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ArrayList<Integer> getStars() {
        return stars;
    }

    public void setStars(ArrayList<Integer> stars) {
        this.stars = stars;
    }

    public Integer getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(Integer priceMin) {
        this.priceMin = priceMin;
    }

    public Integer getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Integer priceMax) {
        this.priceMax = priceMax;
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

    public ArrayList<Integer> getBrimeliaRec() {
        return brimeliaRec;
    }

    public void setBrimeliaRec(ArrayList<Integer> brimeliaRec) {
        this.brimeliaRec = brimeliaRec;
    }
}
