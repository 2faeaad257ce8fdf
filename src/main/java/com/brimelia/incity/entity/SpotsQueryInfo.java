/*
 * Innermost part of the query tree, holding two strings, cid and date, stored as given with no
 * format check and printed quoted in toString.
 */
package com.brimelia.incity.entity;

public class SpotsQueryInfo {
    private String cid;
    private String date;

    public String getCid() {
        return cid;
    }

    public String getDate() {
        return date;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "SpotsQueryInfo{" +
                "cid='" + cid + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
