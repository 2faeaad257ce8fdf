/*
 * Serializable holder pairing an int mode with a list of InCityFilterTag entries; it has no logic
 * beyond its getters and setters.
 */
package com.brimelia.incity.bean.reqbean;

import com.brimelia.incity.bean.resbean.InCityFilterTag;

import java.io.Serializable;
import java.util.ArrayList;

/**定制游主题列表bean*/
public class TypeList implements Serializable{

    /**
     * Primitive int, so an unset mode reads as 0.
     */
    private int mode;

    private ArrayList<InCityFilterTag> tags;

    public int getMode() {
        return mode;
    }

    public ArrayList<InCityFilterTag> getTags() {
        return tags;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTags(ArrayList<InCityFilterTag> tags) {
        this.tags = tags;
    }
}
