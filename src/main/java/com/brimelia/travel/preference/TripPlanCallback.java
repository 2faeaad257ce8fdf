/*
 * Drives the plan request for PreferenceSetActivity. onStart creates and starts a loading dialog
 * and stores it on the activity, so both outcomes can dismiss it. On success with a non-null plan,
 * it saves the plan into the route plan manager's travel and replaces this screen with
 * TravelOverviewActivity. A null plan leaves the screen open, and errors go to ApiErrorHandler.
 */
package com.brimelia.travel.preference;

import android.content.Intent;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.ui.routeplan.create.LoadingDialog;

import com.brimelia.route.ui.TravelOverviewActivity;
import com.brimelia.travel.entity.ReceiveTripplan;

class TripPlanCallback implements ApiCallback<ReceiveTripplan>{

	final PreferenceSetActivity activity;
	
	TripPlanCallback(PreferenceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.routeCreateView = new LoadingDialog(activity);
		activity.routeCreateView.startLoading();
	}

	@Override
	public void onSuccess(ReceiveTripplan model) {
		// Guarded because routeCreateView is only assigned in onStart.
		if (activity.routeCreateView != null) {
			activity.routeCreateView.dismiss();
		}
		if (model != null) {
			// 保存行程数据
			activity.routePlanManager.getTravel().setReceivedPlan(model);
			// 打开生成的路线页面
			Intent intent = new Intent(activity,
					TravelOverviewActivity.class);
			activity.startActivity(intent);
			// Finishing after starting the overview keeps this screen out of the back stack.
			activity.finish();
		}
	}

	@Override
	public void onError(Exception e) {
		if (activity.routeCreateView != null) {
			activity.routeCreateView.dismiss();
		}
		new ApiErrorHandler().handle(activity, e);
	}
	
}
