/*
 * Parsed answer data of a trip backup, holding the backup's ssid, or null if the answer had none.
 */
package co.brimelia.api.response;

import java.io.Serializable;

/**
 * The answer to backing up a trip: the ssid of the backup.
 */
public class BackUpTravelPlanResult implements Serializable {
    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
