/*
 * Serializable response bean that carries a list of PoiWrapper entries and a list of SelectPoi
 * entries next to a Summary from this package. Unlike ResS003, it offers no lookup over
 * selectPois.
 */
package com.brimelia.incity.bean.resbean;

import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;

import java.io.Serializable;
import java.util.ArrayList;

public class ResS108 implements Serializable {

    /**
     * Both lists stay null until set.
     */
    private ArrayList<PoiWrapper> list;

    private ArrayList<SelectPoi> selectPois;

    private Summary summary;

    public ArrayList<PoiWrapper> getList() {
        return list;
    }

    public ArrayList<SelectPoi> getSelectPois() {
        return selectPois;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setList(ArrayList<PoiWrapper> list) {
        this.list = list;
    }

    public void setSelectPois(ArrayList<SelectPoi> selectPois) {
        this.selectPois = selectPois;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}
