/*
 * Pairs a play time with the share of visitors who spend it, as two plain ints.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;

/**
 * How long people play at a sight (t, seconds) and what share of them (p, percent).
 */
public class RecInfo implements Serializable {
    /**
     * Both fields are int, so an unset value reads 0.
     */
    private int t;
    private int p;

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }
}
