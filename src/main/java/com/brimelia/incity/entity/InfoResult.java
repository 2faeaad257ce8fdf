/*
 * Holds one page of a city's info list, made of the Info items and a separate total count.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a city's info list.
 */
public class InfoResult implements Serializable {
    /**
     * Boxed and read as sent, so it can be null and is not derived from the size of data.
     */
    private Integer totalNum;
    private ArrayList<Info> data;

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<Info> getData() {
        return data;
    }

    public void setData(ArrayList<Info> data) {
        this.data = data;
    }
}
