/*
 * Holds the id, name and coordinate text of a poi at one end of an in-city way, for JSON and Java
 * serialization.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

/**
 * A poi at one end of a way between two pois of a day.
 */
public class InCityRouteTrafficPoiInfo implements Serializable {
    private String id;
    private String name;
    /**
     * The coordinates are kept as raw text and are not parsed here.
     */
    private String coord;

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

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }
}
