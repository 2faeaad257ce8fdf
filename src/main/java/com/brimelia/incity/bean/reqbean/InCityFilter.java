/*
 * A serializable filter with a free-text key, an Integer sort code and a list of TypeList entries.
 * ReqS004 and ReqS007 each carry one of these in their filter field.
 */
package com.brimelia.incity.bean.reqbean;

import java.io.Serializable;
import java.util.ArrayList;

public class InCityFilter implements Serializable {
    private String key;
    private Integer sort;
    /**
     * Declared as the concrete ArrayList, so setTypeList takes an ArrayList and not any List.
     */
    private ArrayList<TypeList> typeList;

    public String getKey() {
        return key;
    }

    public Integer getSort() {
        return sort;
    }

    public ArrayList<TypeList> getTypeList() {
        return typeList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTypeList(ArrayList<TypeList> typeList) {
        this.typeList = typeList;
    }

}
