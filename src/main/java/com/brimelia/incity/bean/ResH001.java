/*
 * Response bean for a hotel list: PoiHotel entries, a total count, a HotelFilter, an AllCoord of
 * scored coordinates and an image prefix and suffix string. Every field is set and read through
 * plain accessors without checks.
 */
package com.brimelia.incity.bean;

import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.bean.resbean.poi.PoiHotel;

import java.util.ArrayList;

public class ResH001 {
    private AllCoord allCoord;
    private HotelFilter filter;
    private String imgPrefix;
    private String imgSuffix;
    /**
     * list holds the returned entries while totalNum is a separate int; nothing in this class
     * keeps the two in step.
     */
    private ArrayList<PoiHotel> list;
    private int totalNum;

    public AllCoord getAllCoord() {
        return allCoord;
    }

    public HotelFilter getFilter() {
        return filter;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public String getImgSuffix() {
        return imgSuffix;
    }

    public ArrayList<PoiHotel> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setAllCoord(AllCoord allCoord) {
        this.allCoord = allCoord;
    }

    public void setFilter(HotelFilter filter) {
        this.filter = filter;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public void setList(ArrayList<PoiHotel> list) {
        this.list = list;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
