/*
 * Wraps a list of scored Coord entries under the property name id.
 */
package com.brimelia.incity.bean;

import java.util.ArrayList;

public class AllCoord {
    private ArrayList<Coord> id;

    public ArrayList<Coord> getId() {
        return id;
    }

    public void setId(ArrayList<Coord> id) {
        this.id = id;
    }
}
