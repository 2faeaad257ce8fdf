/*
 * Serializable response bean holding a list of SelectPoi entries, a Summary and two strings;
 * getHotelPoi is a lookup over that list, not a stored property.
 */
package com.brimelia.incity.bean.resbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;

import java.io.Serializable;
import java.util.ArrayList;

public class ResS003 implements Serializable {

    private ArrayList<SelectPoi> selectPois;

    private Summary summary;

    private String brimeliaSay;

    private String imgSuffix;

    /**
     * The fastjson annotation keeps this derived getter out of serialization and deserialization,
     * so no hotelPoi key appears in the JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    public SelectPoi getHotelPoi() {
        // Returns the first entry whose mode equals 4, in list order; a null list or no match
        // gives null. For example, modes 1, 4, 4 return the element at index 1.
        if (selectPois != null)
            for (int i = 0; i < selectPois.size(); i++) {
                SelectPoi selectPoi = selectPois.get(i);
                if (selectPoi.getMode() == 4) {
                    return selectPoi;
                }
            }
        return null;
    }

    public String getImgSuffix() {
        return imgSuffix;
    }

    public String getBrimeliaSay() {
        return brimeliaSay;
    }

    public ArrayList<SelectPoi> getSelectPois() {
        return selectPois;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public void setBrimeliaSay(String brimeliaSay) {
        this.brimeliaSay = brimeliaSay;
    }

    public void setSelectPois(ArrayList<SelectPoi> selectPois) {
        this.selectPois = selectPois;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}
