/*
 * Carries the values used to open one transport detail, which TrafficView.openDetail receives: an
 * id plus score, price, duration, a selection flag and ridx.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class TrafficDetailQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private float score;
    /**
     * Stored here as a boolean, unlike Traffic, which keeps select as an int and tests it against
     * 1.
     */
    private boolean isSelect;
    private float price;
    private int dur;
    private int ridx;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public int getRidx() {
        return ridx;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }
    /**
     * The only constructor takes the id, so there is no no-argument constructor; score, price, dur
     * and ridx start at 0 and isSelect starts false.
     */
    public TrafficDetailQuery(String id) {
        this.id = id;
    }
    
    public boolean isSelect() {
        return isSelect;
    }
    
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
