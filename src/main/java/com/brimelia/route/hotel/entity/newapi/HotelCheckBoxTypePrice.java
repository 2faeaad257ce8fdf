/*
 * A serializable bean of one choice: a list of Integer ids, a name and an int selection flag.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class HotelCheckBoxTypePrice implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Integer> id;
    private String name;
    private int isSelected;

    public List<Integer> getId() {
        return id;
    }

    public void setId(List<Integer> id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * isSelected and isCheck give the same answer, true only when the flag is exactly 1;
     * getIsSelected returns the raw number.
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
    public boolean isCheck() {
        return isSelected == 1;
    }
}
