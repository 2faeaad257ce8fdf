/*
 * Carries the utime string returned when a route plan is saved; it is stored as sent, with no
 * parsing.
 */
package co.brimelia.api.response;

import java.io.Serializable;

/**
 * The answer to saving a route plan: the time stamp of the saved version.
 */
public class SaveRoutePlanResult implements Serializable {

    private String utime;

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
