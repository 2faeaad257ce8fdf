package com.brimelia.user.entity;

import java.util.ArrayList;

/**
 * Response entity holding the list of avatar strings and the custom avatar string; both may be
 * null when absent.
 */
public class HeadResult
{

    private ArrayList<String> avatarList;
    private String customAvatar;

    /**
     * @return the avatarList
     */
    public ArrayList<String> getAvatarList()
    {
        return avatarList;
    }

    /**
     * @return the customAvatar
     */
    public String getCustomAvatar()
    {
        return customAvatar;
    }

    /**
     * @param avatarList
     *            the avatarList to set
     */
    public void setAvatarList(ArrayList<String> avatarList)
    {
        this.avatarList = avatarList;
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
