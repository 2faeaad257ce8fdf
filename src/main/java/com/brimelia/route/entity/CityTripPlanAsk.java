package com.brimelia.route.entity;

import java.io.Serializable;

public class CityTripPlanAsk implements Serializable {
    private static final long serialVersionUID = 1L;
    private String city;
    private String cid;
    private String tid;
    private String sid;
    private String dur_slice;
    private int type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDur_slice() {
        return dur_slice;
    }

    public void setDur_slice(String dur_slice) {
        this.dur_slice = dur_slice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
