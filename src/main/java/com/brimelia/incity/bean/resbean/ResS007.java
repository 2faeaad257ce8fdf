/*
 * Response bean combining an InCityFilter from the request package, a list of PoiWrapper entries,
 * an int total, an int food value and an image suffix string. Unlike most response beans here, it
 * does not implement Serializable.
 */
package com.brimelia.incity.bean.resbean;

import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;

import java.util.ArrayList;

public class ResS007 {

    private InCityFilter filter;

    /**
     * Primitive ints, so food and total read 0 when the payload omits them.
     */
    private int food;

    private String imgSuffix;

    private ArrayList<PoiWrapper> list;

    private int total;

    public InCityFilter getFilter() {
        return filter;
    }

    public int getFood() {
        return food;
    }

    public String getImgSuffix() {
        return imgSuffix;
    }

    public ArrayList<PoiWrapper> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setFilter(InCityFilter filter) {
        this.filter = filter;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public void setList(ArrayList<PoiWrapper> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
