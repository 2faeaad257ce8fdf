/*
 * Abstract background task that fetches the logged-in user's saved passengers and turns the
 * response into a list of Passenger objects.
 */
package com.brimelia.pay.traveler;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.Passenger;

import java.util.List;

public abstract class AbsLoadPassenger extends BrimeliaAsyncTask<Void, Void, List<Passenger>> {

	public AbsLoadPassenger(Activity ctx) {
		super(ctx);
		setCloseActivityWhenNoNet(false);

	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<Passenger> parseResult(JsonResult jsonResult) {
		// The data object must carry a "passenger" field holding the JSON array that is mapped
		// onto Passenger.
		return Json2Object.createJavaListBean(jsonResult.getDataAsJsonObject().getString("passenger"), Passenger.class);
	}

	@Override
	protected String doRequest(Void... params) throws BrimeliaInfoException {
		// The token comes from the current user held by the base task.
		return HttpClient.getInstance().LoadPassenger("1700", getUser().getToken());
	}

}
