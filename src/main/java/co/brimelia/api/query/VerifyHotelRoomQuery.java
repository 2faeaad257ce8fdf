/*
 * Request for API type v004 with a USER token, filled by its constructor from tid, utime and ridx;
 * vidx starts at 0, and all fields stay public and writable afterwards.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "v004", tokenType = TokenType.USER)
public class VerifyHotelRoomQuery extends QueryParam {


    public VerifyHotelRoomQuery(String tid, String utime, int ridx) {
        this.tid = tid;
        this.utime = utime;
        this.ridx = ridx;
        vidx = 0;

    }

    public String utime;
    public int vidx = 0;
    public String tid;
    public int ridx;

}
