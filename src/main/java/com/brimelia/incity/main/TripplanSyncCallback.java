/*
 * Syncs the received trip plan with the server and refreshes the detail screen from it. On success
 * the parsed memo, utime, route and prefer replace those of the received plan. That plan then goes
 * to updateFromReceived and becomes the shared session.
 */
package com.brimelia.incity.main;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResU022;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

import com.brimelia.incity.async.UtimeSyncCallback;

class TripplanSyncCallback extends UtimeSyncCallback
{
	final InCityDetail detail;

	TripplanSyncCallback(InCityDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		detail.getLoadingDialog().show2();
	}

	@Override
	public void onError(Exception e)
	{
		detail.getLoadingDialog().dismiss();
		new ApiErrorHandler().handle(detail.getSelfActivity(), e);
	}

	@Override
	public void onSuccess(String str)
	{
		super.onSuccess(str);
		detail.getLoadingDialog().dismiss();
		if (str != null)
		{
			ResU022 u022 = JsonUtil.parseBean(str, ResU022.class);
			// A null body or a failed parse only closes the loading dialog.
			if (u022 != null)
			{
				ReceiveTripplan tripplan = TravelPlanManager.getInstance().getReceivedPlan();
				tripplan.setMemo(u022.getMemo());
				tripplan.setUtime(u022.getUtime());
				tripplan.setRoute(u022.getRoute());
				tripplan.setPrefer(u022.getPrefer());
				TravelPlanManager.getInstance().updateFromReceived(tripplan);
				// The session is read from the manager again after the update, and the day list
				// and summary are rebuilt from it for the current route index.
				TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
				detail.days = TripHolder.session.getRoute().get(detail.routeIndex)
						.getView().getDay();
				detail.adapter.setDays(detail.days);
				detail.refreshSummary();
			}
		}
	}
}
