/*
 * Positive-button handler for the dialog that warns about a different hotel. It closes the dialog,
 * records tracking event "10904" with Choice set to OK, and then enqueues an UpdateTrafficQuery.
 * That query uses the received plan's tid and utime together with the activity's query id and
 * routeIndex.
 */
package com.brimelia.route.traffic.ui;

import android.content.DialogInterface;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.UpdateTrafficQuery;
import co.brimelia.common.util.MapBuilder;

import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.travel.TravelPlanManager;

class DiffHotelConfirmListener implements DialogInterface.OnClickListener {
	
	final TrafficDiffHotelCallback parent;
	
	DiffHotelConfirmListener(TrafficDiffHotelCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.trackEvent("10904", new MapBuilder().put("Choice", "OK").getMap());
		String tid = TravelPlanManager.getInstance().getReceivedPlan().getTid();
		String utime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
		UpdateTrafficQuery query = new UpdateTrafficQuery();
		query.setUtime(utime);
		query.setTid(tid);
		query.setId(parent.activity.query.getId());
		query.setRidx(parent.activity.routeIndex);
		// The request is asynchronous. The result or the error arrives in the activity's
		// hotelChangeCallback, not here.
		ApiManager.getClient().newRequest(query).enqueue(TrafficHotelChangeResult.class, parent.activity.hotelChangeCallback);
	}
}
