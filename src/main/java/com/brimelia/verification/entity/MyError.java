/*
 * Pairs a numeric error id with its message text. The no-arg constructor leaves 0 and null, and
 * that is the value the three result classes start with before any error is set.
 */
package com.brimelia.verification.entity;

public class MyError {

    private int error_id;
    private String error_str;

    public MyError() {}

    public MyError(int error_id, String error_str) {
        super();
        this.error_id = error_id;
        this.error_str = error_str;
    }

    public int getError_id() {
        return error_id;
    }

    public String getError_str() {
        return error_str;
    }

    public void setError_id(int error_id) {
        this.error_id = error_id;
    }

    public void setError_str(String error_str) {
        this.error_str = error_str;
    }
}
