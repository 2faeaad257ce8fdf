/*
 * Models one named transport filter with an icon flag and a list of choices, and sets which choice
 * is selected.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class TrafficFilterData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private boolean isShowIcon;
    private List<ListData> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListData> getData() {
        return data;
    }

    public void setData(List<ListData> data) {
        this.data = data;
    }
    public boolean isShowIcon() {
        return isShowIcon;
    }
    
    public void setIsShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
    }
    
    /**
     * Sets every choice's flag to 0; with a null list it does nothing.
     */
    public void clearSelect() {
        if (data != null) {
            for (ListData d : data) {
                d.setIsSelected(0);
            }
        }
    }
    
    /**
     * Clears first and then marks the choice at index, so at most one choice stays selected. An
     * index outside 0 to size-1, such as -1, leaves every choice cleared, which acts as a reset.
     */
    public void setSingleSelectIndex(int index) {
        clearSelect();
        if (data != null && index >= 0 && index < data.size()) {
            data.get(index).setIsSelected(1);
        }
    }

    /** One choice of a filter: the same row as the hotel filters' (newapi.ListData). */
    public static class ListData extends com.brimelia.route.hotel.entity.newapi.ListData {
        private static final long serialVersionUID = 1L;
    }
}
