/*
 * Holds one tip as a title and a description string; TrafficDetailRouteTraffic keeps a list of
 * them in trafficTipsList.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class TrafficTips implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
