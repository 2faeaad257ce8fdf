/*
 * String constants for login modes, plus a lookup from a third-party mode to the display name of
 * its platform.
 */
package com.brimelia.user.entity;

public class LoginMode
{

    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String QQ = "qq";
    /**
     * The stored value is wchat, and getPlatformName matches on this exact string.
     */
    public static final String WECHAT = "wchat";
    public static final String SINA = "sina";
    public static final String FACEBOOK = "facebook";
    
    
    /**
     * Returns an empty string for EMAIL, MOBILE and any unknown mode; a null loginMode throws
     * NullPointerException, as any switch on a null String does.
     */
    public static String getPlatformName(String loginMode)
    {
        String platform = "";
        switch (loginMode)
        {
            case WECHAT:
                platform = "微信";
                break;
            case QQ:
                platform = "QQ";
                break;
            case SINA:
                platform = "微博";
                break;
            case FACEBOOK:
                platform = "facebook";
                break;
            default:
                break;
        }
        return platform;
    }

}
