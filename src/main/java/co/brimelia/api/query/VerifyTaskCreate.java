/*
 * Request for API type v001 with a USER token, normally built from a VerId by create.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.business.verify.ticket.VerId;

@BrimeliaApi(type = "v001", tokenType = TokenType.USER)
public class VerifyTaskCreate extends QueryParam {

    public String utime;
    public int mode;
    public int vidx;
    public String tid;
    public int ridx;
    public int reqCnt;
    public int otype = 1;

    /**
     * Copies tid, mode, utime, ridx and reqCount (renamed reqCnt) from the bean; vidx stays at the
     * int default 0 and otype keeps its initial 1.
     */
    public static VerifyTaskCreate create(VerId bean) {
        VerifyTaskCreate query = new VerifyTaskCreate();
        query.tid = bean.tid;
        query.mode = bean.mode;
        query.utime = bean.utime;
        query.ridx = bean.ridx;
        query.reqCnt = bean.reqCount;
        return query;
    }

}
