/*
 * Carries a chosen poi's id, name, image and mode as plain fields, with no logic of its own.
 */
package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;

/**
 * A poi the user has chosen for the city (a sight, restaurant or hotel by its mode).
 */
public class SelectPoi implements Serializable {
    private String id;
    private String name;
    private String img;
    /**
     * A primitive int, so an unset mode reads 0 rather than null, and callers can't tell a missing
     * mode from a mode of 0.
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
