/*
 * Holds a trip's place notes as a list of id and text pairs, passed through JSON and Java
 * serialization.
 */
package com.brimelia.global;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's notes on the places of a trip, one per place id.
 */
public class Memo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike most beans here it has no default, so getPoi returns null until a list is set.
     */
    private ArrayList<Poi> poi;

    public ArrayList<Poi> getPoi() {
        return poi;
    }

    public void setPoi(ArrayList<Poi> poi) {
        this.poi = poi;
    }

    public static class Poi implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * id ties the note to a place of the trip.
         */
        private String id;
        private String memo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
