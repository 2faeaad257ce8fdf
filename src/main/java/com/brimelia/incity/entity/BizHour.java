/*
 * Mutable holder for four string values, each read and written through a plain getter and setter
 * with no parsing, validation or default other than null.
 */
package com.brimelia.incity.entity;

public class BizHour {
    private String date ;
    private String week ;
    private String stime;
    private String etime;


    public String getDate() {
        return date;
    }

    public String getEtime() {
        return etime;
    }

    public String getStime() {
        return stime;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Wraps each value in single quotes; a field never set prints as the bare word null, because
     * string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "BizHour{" +
                "date='" + date + '\'' +
                ", week='" + week + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                '}';
    }
}
