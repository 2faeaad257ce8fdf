/*
 * Request for API type v003 with a USER token; create copies tid, utime and ridx from a VerId and
 * leaves vidx at its initial 0.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.business.verify.ticket.VerId;

@BrimeliaApi(type = "v003", tokenType = TokenType.USER)
public class VerTrafficPlanQuery extends QueryParam {

    public String utime;
    public int vidx = 0;
    public String tid;
    public int ridx;

    public static VerTrafficPlanQuery create(VerId bean) {
        VerTrafficPlanQuery query = new VerTrafficPlanQuery();
        query.tid = bean.tid;
        query.utime = bean.utime;
        query.ridx = bean.ridx;
        return query;
    }
}
