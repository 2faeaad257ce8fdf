/*
 * Carries the fields of request type h011, sent with a user token: the hid string, vid as a raw
 * fastjson JSONObject, and a list of HotelRoom entries. It names no cache class, unlike the cached
 * queries.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.List;

@BrimeliaApi(type = "h011", tokenType = TokenType.USER)
public class GetReVerIdQuery extends QueryParam {
    private String hid;
    /**
     * vid stays an untyped JSONObject, so its keys and values are not checked here.
     */
    private JSONObject vid;

    private List<HotelRoom> room;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public JSONObject getVid() {
        return vid;
    }

    public void setVid(JSONObject vid) {
        this.vid = vid;
    }

    public List<HotelRoom> getRoom() {
        return room;
    }

    public void setRoom(List<HotelRoom> room) {
        this.room = room;
    }
}
