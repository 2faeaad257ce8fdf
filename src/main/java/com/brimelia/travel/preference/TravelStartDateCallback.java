/*
 * Fills the travel dates from a start-date response. It shows and stores the duration, converts
 * the departure date to dashed form, and sets the end date to the start plus duration minus one
 * day. Any NullPointerException in that block shows a toast and closes the activity.
 */
package com.brimelia.travel.preference;

import co.brimelia.common.util2.DateUtils;

import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.StartDateTask;
import com.brimelia.travel.entity.ReceiveStartDate;

class TravelStartDateCallback extends StartDateTask{

	final TravelInfoActivity activity;
	
	public TravelStartDateCallback(TravelInfoActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(Object result) {
		ReceiveStartDate model = (ReceiveStartDate) result;
		try {
			activity.durationView.setText("共" + model.getDur() + "天");
			activity.durationDays = model.getDur();
			String startDate = DateUtils.convertCompactToDashed(model
					.getDeptDate());
			// One is subtracted because both ends count as trip days: a duration of 3 starting on
			// day 1 ends on day 3.
			String endDate = DateUtils.addDaysToDate(startDate,
					model.getDur() - 1);
			activity.startDateView.setText(startDate);
			activity.endDateView.setText(endDate);
		} catch (NullPointerException e) {
			UserApplication.getInstance().showToast(
					activity, "获取旅行时间失败");
			activity.finish();
		}
	}
	
}
