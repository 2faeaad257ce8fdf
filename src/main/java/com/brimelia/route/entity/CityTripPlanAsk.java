/*
 * A serializable bean of the fields of a city trip plan request, with plain getters and setters
 * and no checks. The accessors keep the fields' underscores, as in getDur_slice and getV_prefer.
 * Strings and Integers stay null until they are set.
 */
package com.brimelia.route.entity;

import java.io.Serializable;

public class CityTripPlanAsk implements Serializable {
    /**
     * A fixed version number; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String city;
    private String cid;
    private String tid;
    private String sid;
    private String dur_slice;
    /**
     * A primitive int, so it reads 0 when never set, while the Integer fields below read null.
     */
    private int type;
    private String uid;
    /**
     * Integer rather than int, so an unset count is null rather than 0.
     */
    private Integer adult;
    /** The user's sight preferences for the city: kind, intensity, food and shopping. */
    private Integer v_prefer;
    /**
     * Like v_prefer, these are nullable Integers, so readers must check for null before unboxing.
     */
    private Integer v_intensity;
    private Integer v_food_prefer;
    private Integer v_shop_prefer;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public Integer getV_prefer() {
        return v_prefer;
    }

    public void setV_prefer(Integer v_prefer) {
        this.v_prefer = v_prefer;
    }

    public Integer getV_intensity() {
        return v_intensity;
    }

    public void setV_intensity(Integer v_intensity) {
        this.v_intensity = v_intensity;
    }

    public Integer getV_food_prefer() {
        return v_food_prefer;
    }

    public void setV_food_prefer(Integer v_food_prefer) {
        this.v_food_prefer = v_food_prefer;
    }

    public Integer getV_shop_prefer() {
        return v_shop_prefer;
    }

    public void setV_shop_prefer(Integer v_shop_prefer) {
        this.v_shop_prefer = v_shop_prefer;
    }
}
