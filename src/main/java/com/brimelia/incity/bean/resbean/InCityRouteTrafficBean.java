/*
 * Serializable entry that joins a string id with an InCityRouteTrafficSummary and an
 * InCityRouteTrafficDetail; ResInCityRouteTraffic keeps a list of these in its traffic field.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

public class InCityRouteTrafficBean implements Serializable {

    /**
     * None of the three fields has a default, so each reads null until set.
     */
    private InCityRouteTrafficDetail detail;

    private String id;

    private InCityRouteTrafficSummary summary;

    public InCityRouteTrafficDetail getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public InCityRouteTrafficSummary getSummary() {
        return summary;
    }

    public void setDetail(InCityRouteTrafficDetail detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSummary(InCityRouteTrafficSummary summary) {
        this.summary = summary;
    }
}
