/*
 * Holds a user's or trip's hotel choices as code lists, which screens test with the isContains
 * methods. The lists start empty, but the setters accept null, so each test checks for null first
 * and then answers false.
 */
package com.brimelia.global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A hotel preference: star codes, position code, facility keys, addition codes, and for a trip its
 * preference code and brands.
 */
public class HotelPreference implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Integer> star = new ArrayList<Integer>();
    /**
     * position and prefer are single codes, and both are 0 when unset.
     */
    private int position;
    private List<String> facilities = new ArrayList<String>();
    private List<Integer> addition = new ArrayList<Integer>();
    /** The trip's hotel preference code and preferred brands. */
    private int prefer;
    private List<String> brand = new ArrayList<String>();

    public int getPrefer() {
        return prefer;
    }

    public void setPrefer(int prefer) {
        this.prefer = prefer;
    }

    public List<String> getBrand() {
        return brand;
    }

    public void setBrand(List<String> brand) {
        this.brand = brand;
    }

    public List<Integer> getStar() {
        return star;
    }

    public void setStar(List<Integer> star) {
        this.star = star;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public List<Integer> getAddition() {
        return addition;
    }

    public void setAddition(List<Integer> addition) {
        this.addition = addition;
    }

    /** The star code is chosen. */
    public boolean isContains(int starCode) {
        // contains compares with equals after autoboxing, so with star [3, 4], isContains(4) is
        // true and isContains(5) is false.
        return star != null && star.contains(starCode);
    }

    /**
     * Facility keys match only by exact, case-sensitive text.
     */
    public boolean isContainsFac(String facility) {
        return facilities != null && facilities.contains(facility);
    }

    /**
     * Same null-checked test, over the addition codes.
     */
    public boolean isContainsAddi(int additionCode) {
        return addition != null && addition.contains(additionCode);
    }
}
