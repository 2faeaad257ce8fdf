/*
 * A serializable bean of plain getters and setters. The name field is what
 * BrimeliaUser.containsThirdPlatform and AccountClickListener compare with their platform strings,
 * so it must use the same spelling, for example wchat.
 */
package com.brimelia.user.entity;

import java.io.Serializable;

/**
 * A third-party account (qq, wchat, sina, facebook) as it is bound to a user or sent to log in.
 */
public class OauthInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String openid;
    private String wchatId;
    private String accessCode;
    private String nickname;
    /**
     * A primitive int, so an unset sex reads as 0.
     */
    private int sex;
    private String avatar;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getWchatId() { return wchatId; }
    public void setWchatId(String wchatId) { this.wchatId = wchatId; }
    public String getAccessCode() { return accessCode; }
    public void setAccessCode(String accessCode) { this.accessCode = accessCode; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
