/*
 * Holds the shopping choice of an in-city plan for JSON and Java serialization.
 */
package com.brimelia.global;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The in-city shopping preference: how much (an option index) and the special kinds (1-based).
 */
public class ShoppingPrefer implements Serializable {

    private static final long serialVersionUID = 1L;

    private int prefer;
    /**
     * Starts as an empty list, so readers can iterate without a null check unless setSpecial(null)
     * was called.
     */
    private ArrayList<Integer> special = new ArrayList<Integer>();

    public int getPrefer() {
        return prefer;
    }

    public void setPrefer(int prefer) {
        this.prefer = prefer;
    }

    public ArrayList<Integer> getSpecial() {
        return special;
    }

    public void setSpecial(ArrayList<Integer> special) {
        this.special = special;
    }
}
