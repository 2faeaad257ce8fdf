/*
 * Request naming a hotel by hid, with a JSONObject vid and a list of HotelRoom entries. All three
 * start null and are filled only through setters.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.List;

@BrimeliaApi(tokenType = TokenType.USER, type = "h006")
public class HotelRoomVerQuery extends QueryParam {

	private String hid;
	private JSONObject vid;
	private List<HotelRoom> room;

	public String getHid() {
		return hid;
	}

	public List<HotelRoom> getRoom() {
		return room;
	}

	public JSONObject getVid() {
		return vid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setRoom(List<HotelRoom> room) {
		this.room = room;
	}

	public void setVid(JSONObject vid) {
		this.vid = vid;
	}
}
