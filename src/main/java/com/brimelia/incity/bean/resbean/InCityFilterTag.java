/*
 * Plain data holder for one filter tag of an in-city list: an id and a display name.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

/**
 * A filter tag of an in-city list.
 */
public class InCityFilterTag implements Serializable {
    private String id;
    private String name;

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
}
