/*
 * An event that carries a second value of type S next to the two values passed to ResultEvent,
 * read back through getData2.
 */
package com.brimelia.route.hotel.options;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ResultEvent;

/**
 * 酒店选择排序-过滤器发出的事件
 * 
 */
public class HotelOptionsEvent<S, T> extends ResultEvent<S, T> {
	private S data;

	public HotelOptionsEvent(S d, T d1, S data) {
		super(d, d1);
		this.data = data;
	}
	
	public S getData2() {
		return data;
	}

}
