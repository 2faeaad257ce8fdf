/*
 * Holds one in-city search hit, with id, name, lname, its tags and a mode code, for JSON and Java
 * serialization.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One poi found by the in-city search.
 */
public class PoiSearchResult implements Serializable {
    private String id;
    private String name;
    private String lname;
    /**
     * Null until set, so a hit whose data has no tags returns null rather than an empty list.
     */
    private ArrayList<String> tag;
    /**
     * mode is an int code, 0 when absent.
     */
    private int mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
