/*
 * Handles a route change started from the in-city detail screen. A loading dialog covers the
 * request, and an error goes to ApiErrorHandler. On success the server's RouteDiff is applied to
 * TripHolder, the detail's day list is redrawn, and the delete-and-save dialog is closed.
 */
package com.brimelia.incity.main;

import android.support.v4.app.DialogFragment;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import com.brimelia.incity.async.UtimeSyncCallback;

class DetailRouteDiffCallback extends UtimeSyncCallback
{
	final InCityDetail detail;
	/**
	 * The route whose days are read back after the diff is applied. It is an index into the
	 * session's route list.
	 */
	final int routeIndex;

	DetailRouteDiffCallback(InCityDetail detail, int routeIndex)
	{
		this.detail = detail;
		this.routeIndex = routeIndex;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Shown here and dismissed first in both onError and onSuccess, so it never stays up after
		// the reply arrives.
		detail.getLoadingDialog().show2();
	}

	@Override
	public void onError(Exception e)
	{
		detail.getLoadingDialog().dismiss();
		new ApiErrorHandler().handle(detail.getSelfActivity(), e);
	}

	/**
	 * Applies the returned route diff to the session, refreshes the day list only if the adapter
	 * exists, and then closes any open delete-and-save dialog.
	 */
	@Override
	public void onSuccess(String str)
	{
		super.onSuccess(str);
		detail.getLoadingDialog().dismiss();
		// Null when the reply is not a JSON object or lacks data, and in that case nothing else
		// changes.
		String diff = ResponseParser.getData(str);
		if (diff != null)
		{
			RouteDiff routeDiff = JsonUtil.parseBean(diff,
					RouteDiff.class);
			TripHolder.applyRouteDiff(routeDiff);
			if (detail.adapter != null)
			{
				// Re-read because applyRouteDiff replaces the route objects, so the old days list
				// no longer belongs to the session.
				detail.days = TripHolder.session.getRoute().get(routeIndex)
						.getView().getDay();
				detail.adapter.setDays(detail.days);
				// The summary refresh and the cancel step run only after the adapter has the new
				// days.
				detail.refreshSummary();
				detail.onCancelled();
			}
			// The tag must match the one PlanCheckCallback used when showing DeleteViewAndSaveDlg.
			DialogFragment fragment = (DialogFragment) detail
					.getSupportFragmentManager().findFragmentByTag(
							"DeleteViewAndSaveDlg");
			if (fragment != null)
			{
				fragment.dismiss();
			}
		}
	}
}
