/*
 * Holds one mutable int and nothing else; sec is 0 until setSec is called.
 */
package com.brimelia.busevents;

/**
 * Posted on each tick of the order payment countdown with the seconds left.
 */
public class OrderTimerUpdateEvent {

    private int sec;

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }
}
