/*
 * Serializable result holding two InCityRouteTrafficPoiInfo endpoints, from and to, and a list of
 * InCityRouteTrafficBean entries, each pairing an id with a summary and a detail.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;
import java.util.ArrayList;

public class ResInCityRouteTraffic implements Serializable {

    /**
     * These fields are package-private, so classes in this package can reach them without the
     * getters.
     */
    InCityRouteTrafficPoiInfo from;

    InCityRouteTrafficPoiInfo to;

    ArrayList<InCityRouteTrafficBean> traffic;

    public InCityRouteTrafficPoiInfo getFrom() {
        return from;
    }

    public InCityRouteTrafficPoiInfo getTo() {
        return to;
    }

    public ArrayList<InCityRouteTrafficBean> getTraffic() {
        return traffic;
    }

    public void setFrom(InCityRouteTrafficPoiInfo from) {
        this.from = from;
    }

    public void setTo(InCityRouteTrafficPoiInfo to) {
        this.to = to;
    }

    public void setTraffic(ArrayList<InCityRouteTrafficBean> traffic) {
        this.traffic = traffic;
    }
}
