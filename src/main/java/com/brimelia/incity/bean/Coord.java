/*
 * Pairs a coordinate kept as a string with a float score; both are stored and read without checks.
 */
package com.brimelia.incity.bean;

public class Coord {
    private String coord;
    private float score;

    public String getCoord() {
        return coord;
    }

    public float getScore() {
        return score;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }


    public void setScore(float score) {
        this.score = score;
    }
}
