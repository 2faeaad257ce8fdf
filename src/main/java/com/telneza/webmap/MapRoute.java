/*
 * A serializable bean holding one map point's fields, with getters and setters and no logic of its
 * own.
 */
package com.telneza.webmap;

/**
 * One point the web map draws: its name, a line of text, "lat,lng", the kind of place and its
 * place in the route. Sent to the map page as JSON.
 */
public class MapRoute implements java.io.Serializable {

    private String name;
    private String des;
    private String location;
    /**
     * An Integer, so it can be null; idx is an int and reads 0 when never set.
     */
    private Integer viewType;
    private int idx;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
