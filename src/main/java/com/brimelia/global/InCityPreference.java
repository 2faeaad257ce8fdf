/*
 * Serializable bundle of in-city preferences: traffic options, an intensity level, and nested time
 * range, shopping and hotel preference objects. Every field starts non-null, with traffic options
 * 0, 1 and 2 and intensity 2. A fresh instance can therefore be read without null checks until a
 * setter stores null.
 */
package com.brimelia.global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class InCityPreference implements Serializable {

	public HotelPreference getHotel() {
		return hotel;
	}

	public Integer getIntensity() {
		return intensity;
	}

	public ShoppingPrefer getShopping() {
		return shopping;
	}

	public TimeRangePrefer getTimeRange() {
		return timeRange;
	}

	public ArrayList<Integer> getTrafficPrefer() {
		return trafficPrefer;
	}

	public void setHotel(HotelPreference hotel) {
		this.hotel = hotel;
	}

	public void setIntensity(Integer intensity) {
		this.intensity = intensity;
	}

	public void setShopping(ShoppingPrefer shopping) {
		this.shopping = shopping;
	}

	public void setTimeRange(TimeRangePrefer timeRange) {
		this.timeRange = timeRange;
	}

	/**
	 * Stores the given list itself, and getTrafficPrefer returns that same reference, so edits
	 * made through either are shared.
	 */
	public void setTrafficPrefer(ArrayList<Integer> trafficPrefer) {
		this.trafficPrefer = trafficPrefer;
	}

	// 市内交通偏好
	private ArrayList<Integer> trafficPrefer = new ArrayList<Integer>(
			Arrays.asList(new Integer[] {0, 1, 2 }));

	// 强度设置
	private Integer intensity = 2;

	// 时间偏好
	private TimeRangePrefer timeRange = new TimeRangePrefer();

	// 购物偏好
	private ShoppingPrefer shopping = new ShoppingPrefer();

	// 酒店偏好
	private HotelPreference hotel = new HotelPreference();

}
