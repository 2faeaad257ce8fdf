/*
 * Response bean for a stored travel plan, made of a memo, user preference, route list, summary,
 * tid and utime, all filled through setters. Apart from plain accessors, it builds a TripPlan view
 * from the summary on demand.
 */
package co.brimelia.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.Memo;
import com.brimelia.global.Route;
import com.brimelia.global.Summary;
import com.brimelia.global.UserPreference;
import com.brimelia.travel.entity.TripPlan;

import java.io.Serializable;
import java.util.List;

public class LatestTravelPlan implements Serializable {
    private Memo memo;
    private UserPreference prefer;
    private List<Route> route;
    private Summary summary;
    private String tid;
    private String utime;

    public Memo getMemo() {
        return this.memo;
    }

    public void setMemo(Memo memo) {
        this.memo = memo;
    }

    public String getUtime() {
        return this.utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public UserPreference getPrefer() {
        return this.prefer;
    }

    public void setPrefer(UserPreference prefer) {
        this.prefer = prefer;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Summary getSummary() {
        return this.summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public List<Route> getRoute() {
        return this.route;
    }

    public void setRoute(List<Route> route) {
        this.route = route;
    }

    /**
     * Builds a new TripPlan on every call and copies only the summary's duration and departure
     * date into it. Summary must be set first, or this throws NullPointerException. Fastjson also
     * calls annotated getters while serializing, so that failure can happen during JSON output
     * too.
     */
    @JSONField
    public TripPlan getTripPlan() {
        TripPlan tripPlan = new TripPlan();
        tripPlan.setDur(this.summary.getDur());
        tripPlan.setFromDate(this.summary.getDepDate());
        return tripPlan;
    }

    /**
     * Leaves out utime and memo, so two plans that differ only in those fields print the same.
     */
    public String toString() {
        return "LatestTravelPlan [summary=" + this.summary + ", route=" + this.route + ", tid=" + this.tid + ", prefer=" + this.prefer + "]";
    }
}
