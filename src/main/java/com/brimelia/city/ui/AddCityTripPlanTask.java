/*
 * Requests a recomputed trip plan after a city is added and finishes the add-city screen on both
 * outcomes. On success it commits the received plan, appends the pending city to the destinations
 * and returns the summed route duration. On failure it restores the plan saved as JSON before
 * closing.
 */
package com.brimelia.city.ui;

import android.app.Activity;
import android.content.Intent;

import com.brimelia.global.Route;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TripPlanTask;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import common.model.error.TaskError;

class AddCityTripPlanTask extends TripPlanTask {

	final AddCityActivity activity;
	
	public AddCityTripPlanTask(AddCityActivity parent) {
		super(parent);
		this.activity = parent;
	}
	
	@Override
	protected void onTripPlanReceived(ReceiveTripplan rt) {
		// the new plan after add city 
		activity.travel.setTripPlan(activity.tripPlan);
		activity.travel.setReceivedPlan(rt);
        // Only positive plan values are added, so routes with 3, -1 and 5 yield a returned
        // duration of 8.
        int time = 0;
        for (Route route : rt.getRoute()) {
            time = route.getPlan() > 0 ? time + route.getPlan() : time;
        }
		activity.selectedDests.add(activity.pendingDest);
		activity.travel.setDests(activity.selectedDests);
		
		Intent result = new Intent();
        result.putExtra("duration",time);
		activity.setResult(Activity.RESULT_OK, result);
		
		activity.finish();
	}
	
	@Override
	protected boolean handleCustomError(TaskError error) {
		// restore the original plan of Travel from its saved JSON
		activity.travel.setTripPlan(JsonUtils.parseObject(
				activity.tripJson, TripPlan.class));
		activity.finish();
		
		return super.handleCustomError(error);
	}
	
}
