/*
 * Holds the parameters of a detail query for one sight, restaurant or shop: an id, a date, a check
 * flag and three boxed codes.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;

/**
 * The query for the detail of a sight, restaurant or shop.
 */
public class InfoDetailQuery implements Serializable {
    private String id;
    private String date;
    /**
     * A primitive boolean, so it defaults to false when not set.
     */
    private boolean checkInfo;
    /**
     * The three codes are boxed Integer fields, so each can stay null when a query leaves it out.
     * Their values are passed on as set.
     */
    private Integer dev;
    private Integer type;
    private Integer mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(boolean checkInfo) {
        this.checkInfo = checkInfo;
    }

    public Integer getDev() {
        return dev;
    }

    public void setDev(Integer dev) {
        this.dev = dev;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
