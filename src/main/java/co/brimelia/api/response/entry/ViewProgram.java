/*
 * Holds one way to visit a sight: time is an int in seconds, per is a float share and rec is an
 * int flag.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

/**
 * A way to visit a sight: its time in seconds, the share of visitors who take it and whether it is recommended (1).
 */
public class ViewProgram implements Serializable {
    private int time;
    private float per;
    private int rec;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public float getPer() {
        return per;
    }

    public void setPer(float per) {
        this.per = per;
    }

    public int getRec() {
        return rec;
    }

    public void setRec(int rec) {
        // All three default to 0 when absent, so a rec of 0 also reads as not recommended.
        this.rec = rec;
    }
}
