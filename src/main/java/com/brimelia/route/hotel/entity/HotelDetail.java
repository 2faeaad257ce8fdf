package com.brimelia.route.hotel.entity;

import com.brimelia.route.entity.RouteHotel;

import java.io.Serializable;

/**
 * Hotel Detail Info
 */
public class HotelDetail implements Serializable {

	/**
	 * Holds no fields, so it serializes as an empty object.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The chosen hotel as a route's hotel: its room scheme is the currentRoom-th selected room,
	 * booked roomNum times, on the given date ("checkIn-checkOut").
	 */
	public RouteHotel currentToRouteHotel(int currentRoom, int roomNum, String date, Hotel hotel) {
		RouteHotel routeHotel = new RouteHotel();
		routeHotel.setID(hotel.getHid());
		routeHotel.setName(hotel.getName());
		routeHotel.setLname(hotel.getOname());
		routeHotel.setCname(hotel.getCname());
		routeHotel.setCid(hotel.getCid());
		routeHotel.setUrl(hotel.getUrl());
		routeHotel.setPoi(hotel.getPoi());
		routeHotel.setStar(hotel.getStar());
		routeHotel.setDate(date);
		routeHotel.setRoom_count(roomNum);
		routeHotel.setSource_get_price(hotel.getSourceGetPrice());
		if (hotel.getSelectRoom() != null && currentRoom >= 0 && currentRoom < hotel.getSelectRoom().size()) {
			routeHotel.setRoom_scheme(hotel.getSelectRoom().get(currentRoom));
		} else {
			routeHotel.setRoom_scheme(hotel.getRoomscheme());
		}
		return routeHotel;
	}

}
