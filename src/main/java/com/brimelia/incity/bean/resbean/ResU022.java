/*
 * Serializable response bean that bundles a list of Route, a Memo, a UserPreference and a Summary,
 * all from the global package, with a utime string.
 */
package com.brimelia.incity.bean.resbean;

import com.brimelia.global.Memo;
import com.brimelia.global.Route;
import com.brimelia.global.UserPreference;

import java.io.Serializable;
import java.util.ArrayList;

public class ResU022 implements Serializable {

    private ArrayList<Route> route;

    private Memo memo;

    private UserPreference prefer;

    /**
     * Written with the full package name because this package has its own Summary class, used
     * unqualified by ResS003 and ResS108; the plain name would resolve to that one.
     */
    private com.brimelia.global.Summary summary;

    private String utime;

    public Memo getMemo() {
        return memo;
    }

    public UserPreference getPrefer() {
        return prefer;
    }

    public ArrayList<Route> getRoute() {
        return route;
    }

    public com.brimelia.global.Summary getSummary() {
        return summary;
    }

    public String getUtime() {
        return utime;
    }

    public void setMemo(Memo memo) {
        this.memo = memo;
    }

    public void setPrefer(UserPreference prefer) {
        this.prefer = prefer;
    }

    public void setRoute(ArrayList<Route> route) {
        this.route = route;
    }

    public void setSummary(com.brimelia.global.Summary summary) {
        this.summary = summary;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
