/*
 * Sends the trip id and the version the app holds under type u021 with the user's token. Both are
 * plain strings passed through unchanged, and either one left null is omitted from the serialized
 * query.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * Asks for the latest version of the trip tid (the trip detail request) for the version utime the
 * app holds.
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "u021")
public class PreVerQuery extends QueryParam {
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
