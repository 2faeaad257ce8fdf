/*
 * Sends the trip tid, its version utime and one Poi holding the poi's id and memo text. They are
 * serialized into the query field under type u023 with the user token.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.io.Serializable;

/**
 * Saves the user's memo on one poi of a trip. The source names no type code for this request;
 * "u023" (between the route save u022 and u024) is the one the server stand-in answers.
 */
@BrimeliaApi(type = "u023", tokenType = TokenType.USER)
public class MemoSaveQuery extends QueryParam {
    private String tid;
    private String utime;
    /**
     * A single poi per request, so saving several memos takes several requests.
     */
    private Poi poi;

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

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    /** The poi and its memo text. */
    public static class Poi implements Serializable {
        private String id;
        /**
         * Sent as given; an empty or null memo gets no special handling here.
         */
        private String memo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
