/*
 * Holds one departure date as a string; SelectDateData matches it against deptDateStr with equals.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class DeptDateRange implements Serializable {
    private static final long serialVersionUID = 1L;
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
