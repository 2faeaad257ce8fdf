package com.brimelia.route.ui;

import android.view.View;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.NetworkUtils;
import com.brimelia.travel.preference.PreferenceSetActivity;

/**
 * Dispatches clicks on the overview screen's controls by view id to the activity: pickers, plan
 * generation, back, refresh, and the preference screen. Most branches first record a page event
 * through trackPageStart.
 */
class OverviewClickListener implements View.OnClickListener
{
	final TravelOverviewActivity activity;
	OverviewClickListener(TravelOverviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.text_travel_plan_adults:
			activity.showAdultPicker();
			break;
		case R.id.text_travel_plan_rooms:
			activity.showRoomPicker();
			break;
		case R.id.btn_overview_update:
			activity.trackPageStart("10302");
			// Generation only proceeds when progressText is not running and reports finished; mode
			// 1 saves the plan, mode 0 opens the detail screen, and any other mode does nothing.
			if (!activity.progressText.isRunning())
			{
				if (activity.progressText.isFinished())
				{// 生成行程
					if (activity.mode == 1)
					{
						activity.routePlanModel.save(false);
					}
					else if (activity.mode == 0)
					{
						RouteDetailAty.startFrom(activity, 0);
					}
				}
			}
			break;
		case R.id.btn_overview_back:
			activity.onBackPressed();
			break;
		case R.id.plan_layout_node:
			activity.trackPageStart("10306");
			// With a network, the state update runs and the break skips the toast; without one,
			// only the toast is shown.
			if (NetworkUtils.isNetworkAvailable(activity))
			{
				activity.routePlanModel.updateState();
				break;
			}
			UserApplication.getInstance().showToast(activity, activity.getString(R.string.brimelia_user_error_pleachekcnework));
			break;
		case R.id.text_travel_plan_room_drop:
			activity.trackPageStart("10305");
			PreferenceSetActivity.startForResult(activity, activity.routePlanModel.getTripPlan().getPrefer(),true,152);
			break;
		// Only records the event; no navigation happens here.
		case R.id.btn_go_home:
			activity.trackPageStart("10308");
			break;
		}
	}
}
