/*
 * Serializable bean pairing a departure date string with an integer duration, exposed through
 * plain getters and setters.
 */
package co.brimelia.api.response;

import java.io.Serializable;

public class CityDeptTimeDur implements Serializable {

    private String deptDate;
    private int dur;

    public String getDeptDate() {
        return deptDate;
    }

    public int getDur() {
        return dur;
    }

    public void setDeptDate(String deptDate) {
        this.deptDate = deptDate;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }
}
