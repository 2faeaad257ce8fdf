/*
 * Background request that sends a price query JSON with the current user's token and turns the
 * "summary" object in the response data into a TravelPrice. It runs without a loading dialog and
 * without closing the activity when there is no network. Subclasses supply the result handling.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.TravelPrice;

import telvalix.model.error.TaskError;

/**
 * 查询自由行价格
 */
public abstract class AbsCheckTravelPrice extends BrimeliaAsyncTask<Void, Void, TravelPrice> {

	private JSONObject query;

	public AbsCheckTravelPrice(Activity activity, JSONObject query) {
		super(activity);
		this.query = query;
		setNeedShowLoadDialog(false);
		setCloseActivityWhenNoNet(false);
	}

	@Override
	protected TravelPrice parseResult(JsonResult jsonResult) {
		// Only the "summary" field of the data object is bound; any other fields in the response
		// data are ignored.
		return Json2Object.createJavaBean(jsonResult.getDataAsJsonObject().getString("summary"), TravelPrice.class);
	}

	@Override
	protected String doRequest(Void... params) throws BrimeliaInfoException {
		return HttpClient.getInstance().refreshTravelCost(getUser().getToken(), query);
	}
	
	@Override
	protected boolean customHandleError(TaskError error) {
		// Only errors with code 5 show their message to the user, yet the method returns true for
		// every error code.
		if(5==error.getCode()){
			UserApplication.getInstance().showMessage(error.getMsg());
		}
		return true;
	}
}
