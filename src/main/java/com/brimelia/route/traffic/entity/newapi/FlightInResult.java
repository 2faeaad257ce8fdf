/*
 * Holds two string lists, corpIds and corpNames, both null until set; nothing here keeps their
 * sizes equal.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class FlightInResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> corpIds;
    private List<String> corpNames;

    public List<String> getCorpIds() {
        return corpIds;
    }

    public void setCorpIds(List<String> corpIds) {
        this.corpIds = corpIds;
    }

    public List<String> getCorpNames() {
        return corpNames;
    }

    public void setCorpNames(List<String> corpNames) {
        this.corpNames = corpNames;
    }
}
