/*
 * Passes a successful response's city drives to the activity's adapter, which rebuilds all rows.
 * On error it hands the exception to an ApiErrorHandler set with setFinishOnError. onStart does
 * nothing.
 */
package co.brimelia.ui.rentcar;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.RentCarInfoRes;

class RentCarPlanCallback implements ApiCallback<RentCarInfoRes> {

	final RentCarPlanAty activity;

	RentCarPlanCallback(RentCarPlanAty activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(RentCarInfoRes result) {
		activity.adapter.setDrives(result.city);
	}

	@Override
	public void onError(Exception ex) {
		new ApiErrorHandler().setFinishOnError().handle(activity.getSelf(), ex);
	}
}
