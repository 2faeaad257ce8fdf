/*
 * Carries tid and utime for request type c015, sent with a user token; both are kept as plain
 * strings with no parsing or checks.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "c015", tokenType = TokenType.USER)
public class RouteDetailNoticeQuery extends QueryParam {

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
