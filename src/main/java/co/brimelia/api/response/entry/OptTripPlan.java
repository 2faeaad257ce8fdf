/*
 * Result of the optional plan request: an ssid, a summary, an update time and an optional
 * ApiError. The error gives a tips message and the summary decides validity.
 */
package co.brimelia.api.response.entry;

import co.brimelia.api.ApiError;

import com.brimelia.global.Summary;

import java.io.Serializable;

public class OptTripPlan implements Serializable {
    public ApiError error;
    private String ssid;
    private Summary summary;
    private String utime;

    public ApiError getError() {
        return this.error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }

    /**
     * Returns an empty string when there is no error, so callers can show it without a null check.
     */
    public String getTipsMsg() {
        return this.error == null ? "" : this.error.info;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getUtime() {
        return this.utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public Summary getSummary() {
        return this.summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public String toString() {
        return "OptTripPlan{ssid='" + this.ssid + "', utime='" + this.utime + "', summary=" + this.summary + ", error=" + this.error + '}';
    }

    /**
     * True only when summary is set and has a non-null, non-empty city list. For example, a
     * summary whose city list is empty gives false.
     */
    public boolean isValid() {
        return (this.summary == null || this.summary.getCity() == null || this.summary.getCity().size() <= 0) ? false : true;
    }
}
