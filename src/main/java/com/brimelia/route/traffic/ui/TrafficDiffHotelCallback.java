/*
 * Handles the response from the hotel comparison request. It shows a wait dialog while the request
 * runs and then asks the user to confirm the traffic change in a non-cancelable dialog. A result
 * of 0 shows the fixed diff_hotel_tip message with the DiffHotel listeners. Any other result shows
 * the server's brimeliaSay text with the BrimeliaSay listeners. Both confirm buttons send the same
 * update request.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.DiffHotelResult;
import co.brimelia.ui.base.AlertDialogBuilder;

class TrafficDiffHotelCallback implements ApiCallback<DiffHotelResult> {

	final TrafficDetailActivity activity;
	
	TrafficDiffHotelCallback(TrafficDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showWaitDialog();
	}

	@Override
	public void onSuccess(DiffHotelResult object) {
		activity.dismissWaitDialog();
		// The dialog is non-cancelable, so the back key cannot close it. Only the OK or Cancel
		// buttons close it, and each of them records its choice.
		if (object.getResult() == 0) {
			new AlertDialogBuilder(activity).setCancelable(false).setMessage(activity.getString(R.string.diff_hotel_tip))
			.setPositiveButton(activity.getString(R.string.dialog_ok), new DiffHotelConfirmListener(this))
			.setNegativeButton(activity.getString(R.string.dialog_cancel), new DiffHotelCancelListener(this)).show();
		} else {
			new AlertDialogBuilder(activity).setCancelable(false).setMessage(object.getBrimeliaSay())
			.setPositiveButton(activity.getString(R.string.dialog_ok), new BrimeliaSayConfirmListener(this))
			.setNegativeButton(activity.getString(R.string.dialog_cancel), new BrimeliaSayCancelListener(this)).show();
		}
	}

	@Override
	public void onError(Exception e) {
		activity.dismissWaitDialog();
		new ApiErrorHandler().handle(activity, e);
	}

}
