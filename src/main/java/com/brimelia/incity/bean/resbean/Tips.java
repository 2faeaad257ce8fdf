/*
 * Serializable bean with detail and warning strings and a boxed Integer didx, exposed only through
 * getters and setters.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

public class Tips implements Serializable {

    private String detail;

    /**
     * Boxed Integer, so an unset value stays null instead of 0.
     */
    private Integer didx;

    private String warning;

    public String getDetail() {
        return detail;
    }

    public Integer getDidx() {
        return didx;
    }

    public String getWarning() {
        return warning;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDidx(Integer didx) {
        this.didx = didx;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }
}
