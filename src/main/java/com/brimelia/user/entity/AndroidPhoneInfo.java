/*
 * A plain serializable bean. Each field has an unchecked getter and setter, so the request carries
 * exactly the values set and leaves unset ones null.
 */
package com.brimelia.user.entity;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.io.Serializable;

/**
 * A suggestion from the personal centre with the phone it came from (model, system version,
 * screen, position) and an optional contact.
 * Sent as request type 1500 with the user's session.
 */
@BrimeliaApi(type = "1500", tokenType = TokenType.USER)
public class AndroidPhoneInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable when compatible fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Integer, so an unset type stays null instead of 0.
     */
    private Integer type;
    private String os;
    private String msg;
    private String contact;
    private String model;
    private String osVer;
    /**
     * Position and screen density travel as text, in whatever format the caller writes.
     */
    private String coord;
    private String dpi;

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getOs() { return os; }
    public void setOs(String os) { this.os = os; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getOsVer() { return osVer; }
    public void setOsVer(String osVer) { this.osVer = osVer; }
    public String getCoord() { return coord; }
    public void setCoord(String coord) { this.coord = coord; }
    public String getDpi() { return dpi; }
    public void setDpi(String dpi) { this.dpi = dpi; }
}
