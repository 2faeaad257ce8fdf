/*
 * Wraps one flight verification response: the list of FlightVerificationInfo entries, an error
 * object and progress and count fields. info starts as an empty ArrayList and error as an empty
 * MyError, so readers get non-null values until a setter passes null. setInfo takes an ArrayList
 * while getInfo returns a List, so a caller holding another List type has to copy it into an
 * ArrayList before setting it.
 */
package com.brimelia.verification.entity;

import java.util.ArrayList;
import java.util.List;

public class FlightVerificationResult {
    private int finish;
    /**
     * setInfo replaces this reference with the caller's list instead of copying the entries.
     */
    private List<FlightVerificationInfo> info = new ArrayList<FlightVerificationInfo>();
    private MyError error = new MyError();
    private int positon;
    /**
     * Explicitly 0, the same as the int default.
     */
    private int sell_out = 0;
    private int total;
    private String utime;

    public MyError getError() {
        return error;
    }

    public int getFinish() {
        return finish;
    }

    public List<FlightVerificationInfo> getInfo() {
        return info;
    }

    public int getPositon() {
        return positon;
    }

    public int getSell_out() {
        return sell_out;
    }

    public int getTotal() {
        return total;
    }

    public String getUtime() {
        return utime;
    }

    public void setError(MyError error) {
        this.error = error;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setInfo(ArrayList<FlightVerificationInfo> info) {
        this.info = info;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public void setSell_out(int sell_out) {
        this.sell_out = sell_out;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

}
