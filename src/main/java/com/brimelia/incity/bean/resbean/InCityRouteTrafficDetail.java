/*
 * Serializable wrapper around a list of InCityRouteTrafficSection entries.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;
import java.util.ArrayList;

public class InCityRouteTrafficDetail implements Serializable {

    /**
     * Starts as an empty list, so getSection returns a usable list until setSection replaces it,
     * possibly with null.
     */
    ArrayList<InCityRouteTrafficSection> section = new ArrayList<>();

    public ArrayList<InCityRouteTrafficSection> getSection() {
        return section;
    }

    public void setSection(ArrayList<InCityRouteTrafficSection> section) {
        this.section = section;
    }
}
