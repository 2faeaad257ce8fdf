/*
 * A serializable bean of a hotel's comments: a total count and a list of Sample entries. Sample
 * adds nothing to VSComSample but its own serialVersionUID.
 */
package com.brimelia.route.hotel.entity.newapi;

import co.brimelia.api.response.entry.VSComSample;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailComment implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept apart from the sample list, so nothing here makes it equal to that list's size; the
     * list may also be null.
     */
    private int total;
    private ArrayList<Sample> sample;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<Sample> getSample() {
        return sample;
    }

    public void setSample(ArrayList<Sample> sample) {
        this.sample = sample;
    }

    /** A sample comment shown on the hotel's detail: the same comment as a poi's sample. */
    public static class Sample extends VSComSample {
        private static final long serialVersionUID = 1L;
    }
}
