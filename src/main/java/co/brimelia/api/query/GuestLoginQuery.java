/*
 * Builds request type u000 with a locally derived token: setting imei also recomputes token as
 * AppUtils.sha1 of AppUtils.md5 of "u000" + "MJ" + imei.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import co.brimelia.common.util2.AppUtils;

/**
 * 游客登陆
 */
 @BrimeliaApi(type = "u000", tokenType = TokenType.LOCAL)
public class GuestLoginQuery extends QueryParam {

    public String imei;

    public String token;

    public String getToken() {
        return token;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
        // Assigning the public imei field directly skips this step and leaves token stale.
        this.token = localToken();
    }

    String localToken() {
        return AppUtils.sha1(AppUtils.md5("u000" + "MJ" + imei));
    }
}
