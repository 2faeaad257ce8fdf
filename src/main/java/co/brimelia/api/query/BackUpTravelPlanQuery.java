/*
 * Request body for the trip backup: fastjson serializes tid and utime through their getters into
 * the query field. The class annotation makes the client send it under type u024 with the user's
 * token.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * Backs up the trip tid at version utime before an edit (the request the in-city editor sends as
 * ReqU024); the answer names the backup's ssid.
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "u024")
public class BackUpTravelPlanQuery extends QueryParam {
    private String tid;
    private String utime;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
