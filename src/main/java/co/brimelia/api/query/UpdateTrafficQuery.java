/*
 * Carries the trip tid, its version utime, the chosen transport id and the route index ridx,
 * serialized into the query field and sent under type t011 with the user token. DiffHotelDesc
 * carries the same fields under t010.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * Switches the route at ridx to the transport with this id.
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "t011")
public class UpdateTrafficQuery extends QueryParam {
    private String tid;
    private String utime;
    private String id;
    private int ridx;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRidx() {
        return ridx;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }
}
