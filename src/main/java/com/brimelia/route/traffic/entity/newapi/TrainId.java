/*
 * Holds a list of seatType strings for a train query.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainId implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> seatType;

    public List<String> getSeatType() {
        return seatType;
    }

    public void setSeatType(List<String> seatType) {
        this.seatType = seatType;
    }
    /**
     * The list starts empty, not null, so callers can add to it at once; setSeatType(null) undoes
     * this.
     */
    public TrainId() {
        seatType = new ArrayList<String>();
    }
}
