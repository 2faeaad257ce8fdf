/*
 * Background task that passes type, token and query, in that order, unchanged to the trip-plan
 * request and binds the response data to a ReceiveTripplan. Unlike CreateTripPlan it has no isAi
 * rewrite of the type.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.ReceiveTripplan;

/**
 * <p>行程规划</p>
 */
public abstract class YouTripPlan extends BrimeliaAsyncTask<String, String, ReceiveTripplan> {

	public YouTripPlan(Activity activity) {
		super(activity);
	}

	@Override
	protected String doRequest(String... params) throws BrimeliaInfoException {
		// Fewer than three parameters throw ArrayIndexOutOfBoundsException.
		String type = params[0];
		String token = params[1];
		String query = params[2];


		return HttpClient.getInstance().createTripPlan(type, token, query);
	}

	@Override
	protected ReceiveTripplan parseResult(JsonResult jsonResult) {
		return Json2Object.createJavaBean(jsonResult.getData(), ReceiveTripplan.class);
	}
}
