/*
 * Hotel list response bound by fastjson: the JSON key list fills hotels, filter fills hotelFilter,
 * and imgPrefix and imgSuffix bind under their own names. Any key missing from the JSON leaves its
 * field null.
 */
package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HotelListResult implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				imgPrefix;
	private String				imgSuffix;
	private List<Hotel>			hotels;
	private HotelFilter			hotelFilter;

	/**
	 * The getter and setter both carry the name filter, so the key is the same on read and on
	 * write.
	 */
	@JSONField(name="filter")
	public HotelFilter getHotelFilter() {
		return hotelFilter;
	}

	@JSONField(name="list")
	public List<Hotel> getHotels() {
		return hotels;
	}

	public String getImgPrefix() {
		return imgPrefix;
	}

	public String getImgSuffix() {
		return imgSuffix;
	}

	@JSONField(name="filter")
	public void setHotelFilter(HotelFilter hotelFilter) {
		this.hotelFilter = hotelFilter;
	}

	@JSONField(name="list")
	public void setHotels(List<Hotel> hotels) {
		this.hotels = hotels;
	}

	public void setImgPrefix(String imgPrefix) {
		this.imgPrefix = imgPrefix;
	}

	public void setImgSuffix(String imgSuffix) {
		this.imgSuffix = imgSuffix;
	}

}
