/*
 * A serializable holder of a single string, show, with a getter and a setter and no checks.
 */
package com.brimelia.route.entity;

import java.io.Serializable;

public class TrafficSummary implements Serializable {
    private static final long serialVersionUID = 1L;
    private String show;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
