package com.brimelia.user.entity;

import java.util.ArrayList;

/**
 * Response entity describing whether a contact exists, its linked OAuth platforms and a password
 * field, all Integer or list values that may be null.
 */
public class ContactExistInfo
{

    private Integer exist;
    private ArrayList<OauthInfo> oauth;
    private Integer password;

    /**
     * @return the exist
     */
    public Integer getExist()
    {
        return exist;
    }

    /**
     * @return the oauth
     */
    public ArrayList<OauthInfo> getOauth()
    {
        return oauth;
    }

    /**
     * @return the password
     */
    public Integer getPassword()
    {
        return password;
    }

    /**
     * @param exist
     *            the exist to set
     */
    public void setExist(Integer exist)
    {
        this.exist = exist;
    }

    /**
     * @param oauth
     *            the oauth to set
     */
    public void setOauth(ArrayList<OauthInfo> oauth)
    {
        this.oauth = oauth;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(Integer password)
    {
        this.password = password;
    }

}
