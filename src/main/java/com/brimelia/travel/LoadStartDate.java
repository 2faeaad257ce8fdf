/*
 * Fetches start dates using type, token and query parameters, in that order, and binds the
 * response data to a ReceiveStartDate. A parsed object whose isValid returns false is replaced by
 * null, so an invalid object reaches callers as null.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.ReceiveStartDate;

/**
 *	查询出发日期
 */
public abstract class LoadStartDate extends BrimeliaAsyncTask<String, String, ReceiveStartDate> {
	public LoadStartDate(Activity activity) {
		super(activity);
	}

	@Override
	protected String doRequest(String... params) throws BrimeliaInfoException {
		String type = params[0];
		String token = params[1];
		String query = params[2];


		return HttpClient.getInstance().GetStartDate(type, token, query);
	}
	
	@Override
	protected ReceiveStartDate parseResult(JsonResult jsonResult) {
		ReceiveStartDate startDate = Json2Object.createJavaBean(jsonResult.getData(), ReceiveStartDate.class);
		// The null check comes first so isValid is only called on a parsed object.
		if (startDate != null && !startDate.isValid()) {
        	startDate = null;
        }
		
		return startDate;
	}
}
