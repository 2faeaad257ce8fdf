/*
 * A serializable request bean with unchecked getters and setters. One class serves several account
 * requests, so a caller sets only the fields its request kind needs and leaves the rest null.
 */
package com.brimelia.user.entity;

import java.io.Serializable;

/**
 * The account request of login, register, verification code and binding: who (username = phone or
 * email, or a third-party oauth), how (btype = login mode, type = request kind, verifyAct) and the
 * password and code typed in.
 */
public class RegisterQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String btype;
    private String username;
    private String password;
    private String vcode;
    private String verifyAct;
    /**
     * Null unless the request is for a third-party account.
     */
    private OauthInfo oauth;
    /**
     * False until set, so a plain login or register request is not a binding.
     */
    private boolean toBind;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBtype() { return btype; }
    public void setBtype(String btype) { this.btype = btype; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getVcode() { return vcode; }
    public void setVcode(String vcode) { this.vcode = vcode; }
    public String getVerifyAct() { return verifyAct; }
    public void setVerifyAct(String verifyAct) { this.verifyAct = verifyAct; }
    public OauthInfo getOauth() { return oauth; }
    public void setOauth(OauthInfo oauth) { this.oauth = oauth; }
    public boolean isToBind() { return toBind; }
    public void setToBind(boolean toBind) { this.toBind = toBind; }
}
