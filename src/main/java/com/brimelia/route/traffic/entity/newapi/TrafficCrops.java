/*
 * Holds two string lists, id and name.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficCrops implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> id;
    private List<String> name;

    public List<String> getId() {
        return id;
    }

    public void setId(List<String> id) {
        this.id = id;
    }

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }
    /**
     * Both lists start empty, so additions work at once; the class does not keep the two the same
     * length.
     */
    public TrafficCrops() {
        id = new ArrayList<String>();
        name = new ArrayList<String>();
    }
}
