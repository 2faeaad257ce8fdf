/*
 * Request parameters for the s103 call under a USER token: tid and utime, Integer indexes ridx,
 * didx and pidx, and a string id. Its fields match ReqS005 one for one, so only the api type in
 * the annotation tells the two apart.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "s103", tokenType = TokenType.USER)
public class ReqS103 extends QueryParam {
    private String tid;
    private String utime;
    private Integer ridx;
    private Integer didx;
    /**
     * A string, while the three indexes around it are Integers that read null until set.
     */
    private String id;
    private Integer pidx;

    public Integer getDidx() {
        return didx;
    }

    public String getId() {
        return id;
    }

    public Integer getPidx() {
        return pidx;
    }

    public Integer getRidx() {
        return ridx;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setDidx(Integer didx) {
        this.didx = didx;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPidx(Integer pidx) {
        this.pidx = pidx;
    }

    public void setRidx(Integer ridx) {
        this.ridx = ridx;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

}
