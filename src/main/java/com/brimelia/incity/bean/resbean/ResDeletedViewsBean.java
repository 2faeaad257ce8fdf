/*
 * Holds a sight dropped from a saved plan, with its id, name, picture and its int tag and dur
 * values, for JSON and Java serialization.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

/**
 * A sight that a saved plan has to drop.
 */
public class ResDeletedViewsBean implements Serializable {
    private String id;
    private String name;
    private String img;
    /**
     * tag and dur are ints, so missing values read as 0.
     */
    private int tag;
    private int dur;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }
}
