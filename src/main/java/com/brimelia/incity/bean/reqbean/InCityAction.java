/*
 * Pairs one poi string with an Integer act code in a serializable bean; ReqS003 sends a list of
 * these as its action field.
 */
package com.brimelia.incity.bean.reqbean;

import java.io.Serializable;

public class InCityAction implements Serializable {
    private String poi;
    private Integer act;
    public Integer getAct() {
        return act;
    }

    public String getPoi() {
        return poi;
    }

    public void setAct(Integer act) {
        this.act = act;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

}
