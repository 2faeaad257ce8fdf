/*
 * Plain getter and setter pairs with no checks. The object is only filled and passed on, so which
 * setters a caller uses decides the kind of change.
 */
package com.brimelia.user.entity;

import java.io.Serializable;

/**
 * A change of the account: name, sex and avatar, password, or the bound contact (email or phone)
 * with its verification code. Fields left null are not changed.
 */
public class ChangeQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This class has no getter for id, only the setter.
     */
    private String id;
    private String username;
    /**
     * Boxed, so it stays null until setSex is called. setSex takes an int and autoboxes it, so
     * once set the field cannot return to null.
     */
    private Integer sex;
    private String icon_url;
    private String oldPassword;
    private String newPassword;
    /**
     * Travels together with contactInfo and verifyCode when the bound contact changes.
     */
    private String contactType;
    private String contactInfo;
    private String verifyCode;

    /** The uid of the account to change. */
    public void setId(String id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public Integer getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getIcon_url() { return icon_url; }
    public void setIcon_url(String icon_url) { this.icon_url = icon_url; }
    public String getOldPassword() { return oldPassword; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public String getNewPassword() { return newPassword; }
    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
    public String getContactType() { return contactType; }
    public void setContactType(String contactType) { this.contactType = contactType; }
    public String getContactInfo() { return contactInfo; }
    public void setContactInfo(String contactInfo) { this.contactInfo = contactInfo; }
    public String getVerifyCode() { return verifyCode; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
}
