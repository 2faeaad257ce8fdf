/*
 * Holds the text of one section of an in-city way; the section has no other field.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

/**
 * One section of the way between two pois of a day.
 */
public class InCityRouteTrafficSection implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
