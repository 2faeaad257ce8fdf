/*
 * Runs the plan check for a route and sends the user on according to its result. While the request
 * runs, a non-cancelable text dialog kept on the detail shows progress labels. Once the check
 * finishes, the response status picks the next step: open the comparison screen, report that the
 * route is current, or offer to drop views and save.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Intent;
import android.widget.Toast;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.ui.datepicker.TextSwitchDialog;

import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.bean.resbean.PlanSummary;
import com.brimelia.incity.bean.resbean.ResS106;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.DeleteViewAndSaveDlg;

import com.brimelia.incity.async.UtimeSyncCallback;

class PlanCheckCallback extends UtimeSyncCallback
{
	final InCityDetail detail;
	/**
	 * Index 0 is shown at start and index n for progress n, so the array needs one more entry than
	 * the highest progress value.
	 */
	final String[] labels;

	PlanCheckCallback(InCityDetail detail, String[] labels)
	{
		this.detail = detail;
		this.labels = labels;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The dialog is created once and reused by later checks on the same detail.
		if (detail.dialogHelper == null)
		{
			detail.dialogHelper = new TextSwitchDialog(detail.getSelfActivity());
			detail.dialogHelper.setCancelable2(false);
		}
		detail.dialogHelper.setText(labels[0]);
		detail.dialogHelper.show2();
	}

	@Override
	public void onProgress(int progress)
	{
		// Progress 0 keeps the start label already on screen.
		if (progress > 0)
			detail.dialogHelper.setText(labels[progress]);
	}

	@Override
	public void onError(Exception e)
	{
		detail.dialogHelper.dismiss();
		new ApiErrorHandler().handle(detail.getSelfActivity(), e);
	}

	@Override
	public void onSuccess(String str)
	{
		super.onSuccess(str);
		detail.dialogHelper.dismiss();
		if (str == null || str.equals(""))
			return;
		ResS106 res = JsonUtil.parseBean(str, ResS106.class);
		if (res == null)
			UserApplication.getInstance().showToastResId(R.string.network_error);
		else
		{
			// Status 0 passes the original and current summaries and the route diff to the compare
			// screen as JSON strings; its result returns under 517.
			if (res.getStat() == 0)
			{
				PlanSummary oriPlanSummary = res.getDiff().getOri();
				PlanSummary newPlanSummary = res.getDiff().getCur();
				RouteDiff routeDiff = res.getRoute();
				Intent intent = new Intent(detail, InCityPlanCompare.class);
				intent.putExtra("ssid", res.getSsid());
				intent.putExtra("plan_summary_ori",
						JsonUtil.toJson(oriPlanSummary));
				intent.putExtra("plan_summary_cur",
						JsonUtil.toJson(newPlanSummary));
				intent.putExtra("route_diff", JsonUtil.toJson(routeDiff));
				detail.startActivityForResult(intent, 517);
			}
			else if (res.getStat() == 1)
				Toast.makeText(
						detail,
						UserApplication.getInstance().getString(
								R.string.brimelia_incity_route_up_to_date),
						Toast.LENGTH_SHORT).show();
			else if (res.getStat() == 2)
			{// deleted some views
				// Status 2 shows the drop dialog with the route's city name, overtime and view
				// list; any other status value does nothing.
				DeleteViewAndSaveDlg dialog = DeleteViewAndSaveDlg.newInstance(
						TripHolder.session.getRoute().get(detail.routeIndex)
								.getCname(), res.getOvertime(), res.getViews(),
						detail.routeIndex);
				detail.showDialog(dialog, "DeleteViewAndSaveDlg");
			}
		}
	}
}
