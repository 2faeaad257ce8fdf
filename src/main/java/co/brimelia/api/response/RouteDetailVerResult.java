/*
 * Response bean for a route detail version: update time, summary, route diff, a summary-available
 * flag and a status. The isVerComplete check reads the status.
 */
package co.brimelia.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.Summary;
import com.brimelia.route.entity.RouteDiff;

import java.io.Serializable;

public class RouteDetailVerResult implements Serializable {
    private String utime;
    private int summaryAvailable;
    /**
     * Starts at 1, so isVerComplete is true until a setter or the deserializer stores another
     * value.
     */
    private int stat = 1;
    private Summary summary;
    private RouteDiff route;

    public String getUtime() {
        return this.utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public int getStat() {
        return this.stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public int getSummaryAvailable() {
        return this.summaryAvailable;
    }

    public void setSummaryAvailable(int summaryAvailable) {
        this.summaryAvailable = summaryAvailable;
    }

    public Summary getSummary() {
        return this.summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public RouteDiff getRoute() {
        return this.route;
    }

    public void setRoute(RouteDiff route) {
        this.route = route;
    }

    /**
     * True only when stat is 1, and the check is not read from or written to JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isVerComplete() {
        return this.stat == 1;
    }
}
