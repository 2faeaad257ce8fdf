/*
 * Carries trip tid, place id, a mode number and an Info with a city id and a date. tid, id and
 * mode are public fields, and tid has no getter, so fastjson picks it up as a public field.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * Asks for the detail of a sight, restaurant or shop (by its mode) in a trip's city on a day.
 */
@BrimeliaApi(type = "p001", tokenType = TokenType.USER)
public class ViewDetailQuery extends QueryParam {
    public String tid;
    public String id;
    public int mode;
    /**
     * Private with a getter and setter, unlike the fields above; an unset Info is left out of the
     * JSON.
     */
    private Info info;

    public String getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /** The city and the day the detail is asked for. */
    public static class Info {
        private String cid;
        /**
         * A plain string sent as given; no date format is checked here.
         */
        private String date;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
