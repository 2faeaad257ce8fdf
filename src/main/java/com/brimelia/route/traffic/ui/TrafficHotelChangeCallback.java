/*
 * Handles the update result on TrafficActivity. On success, it applies the returned hotel change
 * to the plan held by TravelPlanManager and then finishes the activity. onStart does nothing, so
 * no wait dialog is shown.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;

import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.travel.TravelPlanManager;

class TrafficHotelChangeCallback implements ApiCallback<TrafficHotelChangeResult> {

	final TrafficActivity activity;
	
	TrafficHotelChangeCallback(TrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(TrafficHotelChangeResult object) {
		TravelPlanManager.getInstance().applyHotelChange(object);
		activity.finish();
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(activity, activity.getString(R.string.please_retry), Toast.LENGTH_LONG).show();
		// The activity finishes on error as well, right after the retry toast, so both outcomes
		// close the screen.
		activity.finish();
	}

}
