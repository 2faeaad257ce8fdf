/*
 * Detail loader subclass that hands each fetched hotel detail to the detail activity for binding.
 */
package com.brimelia.route.hotel.ui;

import android.app.Activity;

import com.brimelia.route.hotel.HotelDetailTask;
import com.brimelia.route.hotel.entity.newapi.HotelDetailQueryFromHistoryDetailAty;
import com.brimelia.route.hotel.entity.newapi.HotelDetailQueryFromHotelListAty;
import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;

class HotelDetailResultHandler extends HotelDetailTask{
	final HotelDetailActivity activity5;
	
	/**
	 * The first argument is kept to receive results; the second Activity and both queries go to
	 * the loader base class.
	 */
	public HotelDetailResultHandler(HotelDetailActivity a,Activity activity, HotelDetailQueryFromHotelListAty queryFromHotelListAty, HotelDetailQueryFromHistoryDetailAty queryFromHistoryDetailAty) {
		super(activity, queryFromHotelListAty, queryFromHistoryDetailAty);
		activity5=a;
	}

	@Override
	protected void onHotelDetailResult(HotelDetailResult detail) {
		// bindDetail receives the result object exactly as the loader delivers it.
		activity5.bindDetail(detail);
	}
}
