/*
 * Wraps a single ssid string, null until set; Opt has the same single field as a separate type.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

/**
 * The ordered (booked) part of a plan update: the session id of the plan version it refers to.
 */
public class Order implements Serializable {
    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
