/*
 * Mutable error record with a numeric id and message; a fresh instance reports id -1 and a generic
 * failure message until the setters replace them.
 */
package com.brimelia.common.entity;

public class BrimeliaError {

    private int error_id = -1;
    private String error_str = "好像出错了";

    public int getError_id() {
        return error_id;
    }

    public String getError_str() {

        return error_str;
    }

    public void setError_id(int n) {
        error_id = n;
    }

    public void setError_str(String msg) {
        error_str = msg;
    }

    @Override
    public String toString() {
        return "BrimeliaError [error_id=" + error_id + ", error_str=" + error_str + "]";
    }
}
