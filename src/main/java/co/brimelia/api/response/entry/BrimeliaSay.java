/*
 * Serializable bean holding a text detail and an int ridx, set and read only through plain getters
 * and setters.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

public class BrimeliaSay implements Serializable {
    private String detail;
    private int ridx;

    public String getDetail() {
        return detail;
    }

    public int getRidx() {
        return ridx;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

}
