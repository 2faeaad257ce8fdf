/*
 * Holds the hotel and traffic products of one sub order and fills them from JSON. fastjson routes
 * the "hotel" and "traffic" keys to the string setters, which parse each element's rinfo payload
 * into a product and stamp its status and order id; the list setters are skipped on input. The
 * unbooked getters then filter the stored lists by getStat() equal to 0, building new lists on
 * each call.
 */
package com.brimelia.pay.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.TrafficProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 全部预定
	 */
	public static final int BUY_STATUS_BUY_ALL = 2;
	/**
	 * 部分预定
	 */
	public static final int BUY_STATUS_BUY = 1;
	/**
	 * 全部未预订
	 */
	public static final int BUY_STATUS_NONE = 0;

	private List<HotelProduct> hotel = new ArrayList<HotelProduct>();

	private List<List<TrafficProduct>> traffic = new ArrayList<List<TrafficProduct>>();

	/**
	 * Returns true as soon as any product in the group has stat 0, so a group counts as unbooked
	 * even if other members are booked; an empty group returns false.
	 */
	private boolean isNonBook(List<TrafficProduct> trafficProducts) {
		for (TrafficProduct trafficProduct : trafficProducts) {
			if (trafficProduct.getStat() == 0) {
				return true;
			}
		}
		return false;
	}

	public List<HotelProduct> getHotel() {
		return hotel;
	}

	public List<List<TrafficProduct>> getTraffic() {
		return traffic;
	}

	/**
	 * 获取未预订的Traffic产品列表
	 * 
	 * @return
	 */
	public List<List<TrafficProduct>> getUnBookedTraffic() {
		List<List<TrafficProduct>> unbooked = new ArrayList<List<TrafficProduct>>();
		if (traffic != null) {
			for (List<TrafficProduct> trafficProducts : traffic) {
				if (isNonBook(trafficProducts)) {
					unbooked.add(trafficProducts);
				}
			}
		}
		return unbooked;
	}

	/**
	 * 获取未预订的Hotel产品列表
	 * 
	 * @return
	 */
	public List<HotelProduct> getUnbookedHotel() {
		List<HotelProduct> unList = new ArrayList<HotelProduct>();
		if (hotel != null) {
			for (HotelProduct trafficProduct : hotel) {
				if (trafficProduct.getStat() == 0) {
					unList.add(trafficProduct);
				}
			}
		}
		return unList;
	}

	@JSONField(name = "hotel")
	public void setHolelAsString(String hotel) {
		// Each array element is expected to carry status, a rinfo string holding the product JSON,
		// and an optional orderid; a null parse result leaves the list empty.
		JSONArray ja = JSON.parseArray(hotel);
		List<HotelProduct> hotels = new ArrayList<HotelProduct>();
		if (ja != null) {
			for (int i = 0; i < ja.size(); i++) {
				JSONObject hotelJO = ja.getJSONObject(i);
				int stat = hotelJO.getIntValue("status");
				HotelProduct obj = JsonUtils.parseObject(hotelJO.getString("rinfo"), HotelProduct.class);
				obj.setStatus(stat);
				// Without orderid, the product keeps the order id, if any, parsed from rinfo.
				if(hotelJO.containsKey("orderid")){
					obj.setOrderId(hotelJO.getString("orderid"));
				}
				hotels.add(obj);
			}
		}
		setHotel(hotels);
	}

	@JSONField(deserialize = false)
	public void setHotel(List<HotelProduct> hotel) {
		this.hotel = hotel;
	}

	@JSONField(deserialize = false)
	public void setTraffic(List<List<TrafficProduct>> traffic) {
		this.traffic = traffic;
	}

	@JSONField(name = "traffic")
	public void setTrafficAsString(String traffic) {
		JSONArray ja = JSON.parseArray(traffic);
		List<List<TrafficProduct>> traffics = new ArrayList<List<TrafficProduct>>();
		if (ja != null) {
			for (int i = 0; i < ja.size(); i++) {
				// Every array element becomes its own one-element inner list, so three elements
				// give three groups of one product each.
				List<TrafficProduct> traffics2 = new ArrayList<TrafficProduct>();
				JSONObject trafficJO = ja.getJSONObject(i);
				int stat = trafficJO.getIntValue("status");
				TrafficProduct obj = JsonUtils.parseObject(trafficJO.getString("rinfo"), TrafficProduct.class);
				obj.setStatus(stat);
				if(trafficJO.containsKey("orderid")){
					obj.setOrderId(trafficJO.getString("orderid"));
				}
				traffics2.add(obj);
				traffics.add(traffics2);
			}
		}
		setTraffic(traffics);
	}

}
