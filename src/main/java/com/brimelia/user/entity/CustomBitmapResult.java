package com.brimelia.user.entity;

import java.io.Serializable;

/**
 * Serializable holder for the address string of an uploaded custom avatar.
 */
public class CustomBitmapResult implements Serializable
{

    private String customAvatar;

    /**
     * @return the customAvatar
     */
    public String getCustomAvatar()
    {
        return customAvatar;
    }

    /**
     * @param customAvatar
     *            the customAvatar to set
     */
    public void setCustomAvatar(String customAvatar)
    {
        this.customAvatar = customAvatar;
    }

}
