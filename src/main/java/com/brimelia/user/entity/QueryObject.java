package com.brimelia.user.entity;

/**
 * Query wrapper carrying one OAuthInfo.
 */
public class QueryObject
{

    private OauthInfo oauth;

    /**
     * @return the oauth
     */
    public OauthInfo getOauth()
    {
        return oauth;
    }

    /**
     * @param oauth
     *            the oauth to set
     */
    public void setOauth(OauthInfo oauth)
    {
        this.oauth = oauth;
    }

}
