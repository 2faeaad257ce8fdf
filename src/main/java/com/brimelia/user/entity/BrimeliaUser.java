/*
 * Holds the account profile together with session data: the token, the current login mode and the
 * bound third-party accounts. Helper methods check the login mode and bindings. copyPropertiesTo
 * carries the session over to a freshly loaded profile of the same account.
 */
package com.brimelia.user.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in (or guest) account as the server returns it and the application stores it.
 * A fresh instance has no token, so UserApplication.isLoggedIn is false for it.
 */
public class BrimeliaUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;
    private String nickname;
    private String email;
    private int emailStat;
    private String mobile;
    private int sex;
    private String avatar;
    /**
     * Starts as "", and the setter turns null into "", so callers can call equals and isEmpty on
     * it directly.
     */
    private String curLoginMode = "";
    /**
     * Never null for the same reason: the setter replaces null with an empty list, which lets
     * containsThirdPlatform loop without a check.
     */
    private List<OauthInfo> oauth = new ArrayList<OauthInfo>();
    private int leftTimes;
    private boolean debug;
    private String password;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    /** 2 while the bound email is not verified yet. */
    public int getEmailStat() { return emailStat; }
    public void setEmailStat(int emailStat) { this.emailStat = emailStat; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    /** One of LoginMode's values, or "guest"; never null. */
    public String getCurLoginMode() { return curLoginMode; }
    public void setCurLoginMode(String curLoginMode) { this.curLoginMode = curLoginMode == null ? "" : curLoginMode; }
    public List<OauthInfo> getOauth() { return oauth; }
    public void setOauth(List<OauthInfo> oauth) { this.oauth = oauth == null ? new ArrayList<OauthInfo>() : oauth; }
    public int getLeftTimes() { return leftTimes; }
    public void setLeftTimes(int leftTimes) { this.leftTimes = leftTimes; }
    /** The password typed at the last login on this device. */
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }

    /** Logged in through a third-party platform (qq, wechat, weibo, facebook). */
    public boolean isThirdPartLogin() {
        // Any login mode for which LoginMode gives a non-empty platform name counts as
        // third-party.
        return !LoginMode.getPlatformName(curLoginMode).isEmpty();
    }

    /** Whether a third-party account of this platform name is bound. */
    public boolean containsThirdPlatform(String name) {
        for (OauthInfo info : oauth) {
            // A null name never matches, and neither does an entry whose own name is null.
            if (name != null && name.equals(info.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the session that a profile reload of the same account does not carry (token, login mode)
     * on to the reloaded user.
     */
    public void copyPropertiesTo(BrimeliaUser user) {
        // Only a missing token is filled in; if the reloaded user brought its own token, that one
        // is kept.
        if (user.getToken() == null || user.getToken().isEmpty()) {
            user.setToken(token);
        }
        // The same rule applies to the login mode; every other field of the reloaded user stays as
        // loaded.
        if (user.getCurLoginMode().isEmpty()) {
            user.setCurLoginMode(curLoginMode);
        }
    }
}
