/*
 * Positive-button handler for the dialog that shows the server's brimeliaSay text. It dismisses
 * the dialog, records tracking event "10904" with Choice set to OK, and then sends an
 * UpdateTrafficQuery asynchronously. Its request is built exactly as in DiffHotelConfirmListener,
 * so both confirm paths end in the activity's hotelChangeCallback.
 */
package com.brimelia.route.traffic.ui;

import android.content.DialogInterface;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.UpdateTrafficQuery;
import co.brimelia.common.util.MapBuilder;

import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.travel.TravelPlanManager;

class BrimeliaSayConfirmListener implements DialogInterface.OnClickListener {
	
	final TrafficDiffHotelCallback parent;
	
	BrimeliaSayConfirmListener(TrafficDiffHotelCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.trackEvent("10904", new MapBuilder().put("Choice", "OK").getMap());
        // The plan's tid and utime come from the plan TravelPlanManager currently holds. The row
        // id and route index come from the owning activity, so the request targets that activity's
        // traffic on that plan version.
        String tid = TravelPlanManager.getInstance().getReceivedPlan().getTid();
        String utime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
        UpdateTrafficQuery query = new UpdateTrafficQuery();
        query.setUtime(utime);
        query.setTid(tid);
        query.setId(parent.activity.query.getId());
        query.setRidx(parent.activity.routeIndex);
        ApiManager.getClient().newRequest(query).enqueue(TrafficHotelChangeResult.class, parent.activity.hotelChangeCallback);
	}
}
