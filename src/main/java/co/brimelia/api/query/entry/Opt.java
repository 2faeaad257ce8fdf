/*
 * Wraps a single ssid string, null until set; Order has the same single field as a separate type.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

/**
 * The optional (not booked) part of a plan update: the session id of the plan version it refers to.
 */
public class Opt implements Serializable {
    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
