/*
 * Builds request type u000, the same type as GuestLoginQuery, carrying the OauthInfo, mergeAcc and
 * a token derived from the oauth openid in the same way the guest token is derived from imei.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import co.brimelia.common.util2.AppUtils;
import com.brimelia.user.entity.OauthInfo;

/**
 * 第三方平台登陆
 */
@BrimeliaApi(type = "u000", tokenType = TokenType.LOCAL)
public class ThirdPlatformQuery extends QueryParam {
    public String mergeAcc;

    public String token;

    public OauthInfo oauth;

    public String getMergeAcc() {
        return mergeAcc;
    }

    public void setMergeAcc(String mergeAcc) {
        this.mergeAcc = mergeAcc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public OauthInfo getOauth() {
        return oauth;
    }

    public void setOauth(OauthInfo oauth) {
        this.oauth = oauth;
        // This overwrites any token set earlier, so setToken must be called after setOauth to keep
        // a custom token.
        this.token = localToken();
    }

    String localToken() {
        // Passing a null oauth to setOauth throws NullPointerException here, at getOpenid.
        return AppUtils.sha1(AppUtils.md5("u000" + "MJ" + oauth.getOpenid()));
    }
}
