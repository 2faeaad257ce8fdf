/*
 * Requests a trip plan for HotelActivity through JsonAsyncTask. buildRequestUrl delegates to
 * requestTripPlan, which calls NetworkClient.planTrip with the TripPlan given to the constructor
 * and 20, whatever array is passed in. convertResult parses the JSON data into a ReceiveTripplan
 * and also stores it on the activity. onSuccess then calls onTaskFailed and openOverview in that
 * order, and a custom error calls onTaskFailed before the base handling.
 */
package com.brimelia.travel.preference;

import android.app.Activity;

import com.brimelia.common.task.JsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import common.model.error.TaskError;

class ReceiveTripPlanTask extends JsonAsyncTask{

	private TripPlan tripPlan;
	final HotelActivity activity;
	
	public ReceiveTripPlanTask(HotelActivity activity,
			Activity baseActivity, TripPlan tripPlan) {
		super(baseActivity);
		this.activity = activity;
		this.tripPlan = tripPlan;
	}

	protected ReceiveTripplan parseTripPlan(JsonResult jsonResult) {
		// The parsed plan is kept on the activity as well as returned, so the activity already
		// holds it by the time onSuccess runs.
		activity.receivedTripPlan = JsonUtils.parseObject(jsonResult.getData(),
				ReceiveTripplan.class);
		return activity.receivedTripPlan;
	}

	protected String requestTripPlan(TripPlan... params) {
		return NetworkClient.getInstance().planTrip(
				tripPlan, 20);
	}
	
	@Override
	protected String buildRequestUrl(Object[] objects) {
		return requestTripPlan((TripPlan[]) objects);
	}

	/**
	 * onPlanRequestFinished runs on success and on error alike. On success, openOverview follows.
	 */
	protected void applyTripPlan(ReceiveTripplan receivedTrip) {
		activity.onTaskFailed();
		activity.openOverview();
	}

	@Override
	protected void onSuccess(Object model) {
		applyTripPlan((ReceiveTripplan) model);
	}

	@Override
	protected boolean handleCustomError(TaskError taskError) {
		activity.onTaskFailed();
		return super.handleCustomError(taskError);
	}

	@Override
	protected Object convertResult(JsonResult jsonResult) {
		return parseTripPlan(jsonResult);
	}
	
}
