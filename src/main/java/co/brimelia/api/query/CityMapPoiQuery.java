/*
 * Request parameters for map points, sent with a USER token. They carry a trip id, a time, an
 * index and an id, plus a free-form filter map that setMode fills.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.util.HashMap;
import java.util.Map;

@BrimeliaApi(tokenType = TokenType.USER, type = "s006")
public class CityMapPoiQuery extends QueryParam {

    public static final int MODE_VIEW = 0x02;

    public static final int MODE_TRAFFIC = 0x03;

    public static final int MODE_FOOD = 0x08;
    public static final int MODE_SHOPING = 0x100;
    public String tid;

    public String utime;

    public int ridx;

    public String id;

    /**
     * Starts empty, so setMode can put into it without a null check. The only key this class
     * writes is mode.
     */
    public Map<String, Object> filter = new HashMap<String, Object>();

    public CityMapPoiQuery(String tid, String utime, int ridx, String id) {
        this.tid = tid;
        this.utime = utime;
        this.ridx = ridx;
        this.id = id;
    }

    /**
     * Stores the given array itself, not a copy, under key mode and replaces any earlier value.
     * Returns this so calls can be chained.
     */
    public CityMapPoiQuery setMode(int[] mode) {
        filter.put("mode", mode);
        return this;
    }


}
