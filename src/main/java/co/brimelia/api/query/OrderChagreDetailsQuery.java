/*
 * Charge detail request whose static factories fill mode, trip id, route index and tidx. No
 * factory sets vidx, so it stays 0.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "b013")
public class OrderChagreDetailsQuery extends QueryParam {

    public String tid;
    public int mode;
    public int ridx;
    public int tidx = 0;
    public int vidx = 0;

    /**
     * Sets mode 2 and leaves tidx at its default of 0.
     */
    public static OrderChagreDetailsQuery createHotel(String tid, int ridx) {
        OrderChagreDetailsQuery detailsQuery = new OrderChagreDetailsQuery();
        detailsQuery.mode = 2;
        detailsQuery.tid = tid;
        detailsQuery.ridx = ridx;
        return detailsQuery;
    }

    /**
     * Sets mode 1 and stores the given tidx.
     */
    public static OrderChagreDetailsQuery createTraffic(String tid, int ridx, int tidx) {
        OrderChagreDetailsQuery detailsQuery = new OrderChagreDetailsQuery();
        detailsQuery.mode = 1;
        detailsQuery.tid = tid;
        detailsQuery.ridx = ridx;
        detailsQuery.tidx = tidx;
        return detailsQuery;
    }

    /**
     * Accepts any mode and always writes idx into tidx. For example, create(t, 2, 3, 5) gives mode
     * 2, ridx 3 and tidx 5, which differs from createHotel(t, 3) only in tidx.
     */
    public static OrderChagreDetailsQuery create(String tid, int mode, int ridx, int idx) {
        OrderChagreDetailsQuery chagreDetailsQuery = new OrderChagreDetailsQuery();
        chagreDetailsQuery.mode = mode;
        chagreDetailsQuery.tid = tid;
        chagreDetailsQuery.ridx = ridx;
        chagreDetailsQuery.tidx = idx;
        return chagreDetailsQuery;
    }

}
