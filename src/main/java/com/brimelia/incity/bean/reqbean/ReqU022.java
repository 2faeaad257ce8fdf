/*
 * Holds the parameters of the u022 request on top of QueryParam, tagged with type u022 and the
 * USER token type; all four properties are filled through setters.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "u022", tokenType = TokenType.USER)
public class ReqU022 extends QueryParam{

    /**
     * Boxed Integer, so an unset value stays null rather than 0.
     */
    private Integer mode;

    private String ssid;

    private String tid;

    private String utime;

    public Integer getMode() {
        return mode;
    }

    public String getSsid() {
        return ssid;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
