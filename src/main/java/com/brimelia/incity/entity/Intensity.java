/*
 * Holds one option for visiting a sight, read as a name, a time and a price.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;

/**
 * A way to visit a sight: its name, time and price.
 */
public class Intensity implements Serializable {
    private String name;
    /**
     * Boxed, so a missing time stays null instead of reading 0.
     */
    private Integer dur;
    /**
     * Stored as text, so the price is kept as sent with no number parsing.
     */
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDur() {
        return dur;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
