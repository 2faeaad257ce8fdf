/*
 * Wraps one Integer array of modes for ReqS006; the array is null until set and is stored without
 * copying.
 */
package com.brimelia.incity.bean.reqbean;

import java.io.Serializable;

public class ReqS006Filter implements Serializable {
    private Integer[] mode;

    public Integer[] getMode() {
        return mode;
    }

    public void setMode(Integer[] mode) {
        this.mode = mode;
    }
}
