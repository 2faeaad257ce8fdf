/*
 * Background task that posts a trip-plan request, taking type, token and JSON query as its three
 * parameters, and binds the response data to a ReceiveTripplan. When built with isAi set, it
 * replaces the type with "2101", both as the request type and as a "type" field inside the query
 * JSON.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.ReceiveTripplan;

public abstract class CreateTripPlan extends BrimeliaAsyncTask<String, String, ReceiveTripplan> {
	/**
	 * Stored and exposed through the getter and setter; nothing in this class reads it.
	 */
	private int code = 0;
	/**
	 * <p>是否需要优化</p>
	 */
	private boolean isAi = false;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public CreateTripPlan(Activity activity, boolean isAi) {
		super(activity);
		this.isAi = isAi;
	}

	@Override
	protected String doRequest(String... params) throws BrimeliaInfoException {
		// Parameters must come in the order type, token, query; fewer than three throw
		// ArrayIndexOutOfBoundsException.
		String type = params[0];
		String token = params[1];
		String query = params[2];

		if (isAi) {
			type = "2101";
			// With isAi set, query must parse as a JSON object; any "type" key it already has is
			// overwritten.
			JSONObject jsonObject = JSONObject.parseObject(query);
			jsonObject.put("type", type);
			query = jsonObject.toString();
		}
		return HttpClient.getInstance().createTripPlan(type, token, query);
	}

	@Override
	protected ReceiveTripplan parseResult(JsonResult jsonResult) {
		return Json2Object.createJavaBean(jsonResult.getData(), ReceiveTripplan.class);
	}
}
