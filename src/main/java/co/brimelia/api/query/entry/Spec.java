/*
 * Serializable holder for a mode string and two int indexes, each with a plain getter and setter.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

public class Spec implements Serializable {
    private String mode;
    private int ridx;
    /**
     * The explicit 0 is the same as Java's default for ridx, so both indexes read 0 and mode reads
     * null until they are set.
     */
    private int vidx = 0;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public void setVidx(int vidx) {
        this.vidx = vidx;
    }

    public String getMode() {
        return this.mode;
    }

    public int getRidx() {
        return this.ridx;
    }

    public int getVidx() {
        return this.vidx;
    }
}
