/*
 * Describes one sort option with an id, a display name and a selection flag stored as an int.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;

public class HotelListSortData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private int isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only the value 1 counts as selected; 0, 2 or a negative value all read as false, while
     * getIsSelected() returns the raw int.
     */
    public boolean isSelected() {
        return isSelected == 1;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
