/*
 * Collects flight filter choices as two lists of strings, corp and seatType, plus a showCrop
 * string.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightInQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> corp;
    private List<String> seatType;
    private String showCrop;

    public List<String> getCorp() {
        return corp;
    }

    public void setCorp(List<String> corp) {
        this.corp = corp;
    }

    public List<String> getSeatType() {
        return seatType;
    }

    public void setSeatType(List<String> seatType) {
        this.seatType = seatType;
    }

    public String getShowCrop() {
        return showCrop;
    }

    public void setShowCrop(String showCrop) {
        this.showCrop = showCrop;
    }
    /**
     * Both lists start empty rather than null, so callers can add to them at once; passing null to
     * setCorp or setSeatType undoes this.
     */
    public FlightInQuery() {
        corp = new ArrayList<String>();
        seatType = new ArrayList<String>();
    }
}
