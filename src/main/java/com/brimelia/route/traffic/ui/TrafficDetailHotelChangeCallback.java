/*
 * Handles the traffic update request sent from the detail screen. It shows a wait dialog while the
 * request runs. On success, it hands the TrafficHotelChangeResult to the activity's
 * finishWithResult.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;

import com.brimelia.route.entity.TrafficHotelChangeResult;

class TrafficDetailHotelChangeCallback implements ApiCallback<TrafficHotelChangeResult>{

	final TrafficDetailActivity activity;
	
	TrafficDetailHotelChangeCallback(TrafficDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.showWaitDialog();
	}

	@Override
	public void onSuccess(TrafficHotelChangeResult object) {
		activity.dismissWaitDialog();
		activity.finishWithResult(object);
	}

	@Override
	public void onError(Exception e) {
		activity.dismissWaitDialog();
		// On failure, the wait dialog closes and a long toast is shown, but the activity is not
		// finished, so the user stays on the detail screen.
		Toast.makeText(activity, activity.getString(R.string.traffic_update_failed), Toast.LENGTH_LONG).show();
	}

}
