/*
 * Reloads the editor's route after an edit request and redraws the day list from the updated
 * session. While the request runs, wasRestored stays set, so openRestaurantList ignores taps. On
 * success the returned diff is applied through TripHolder before the editor reads its days back.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.async.UtimeSyncCallback;

class RouteReloadCallback extends UtimeSyncCallback
{
	final InCityDetailEdit editor;

	RouteReloadCallback(InCityDetailEdit edit)
	{
		this.editor = edit;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		editor.getLoadingDialog().show2();
		editor.wasRestored = true;
	}

	@Override
	public void onError(Exception e)
	{
		editor.getLoadingDialog().dismiss();
		editor.wasRestored = false;
		// On failure the last edit is undone so the list shows its last data.
		editor.dayList.undoLastAction(editor.adapter);
		new ApiErrorHandler().handle(editor.getSelfActivity(), e);
	}

	@Override
	public void onSuccess(String str)
	{
		super.onSuccess(str);
		editor.getLoadingDialog().dismiss();
		editor.wasRestored = false;
		if (str == null)
			return;
		else
		{
			// Any successful reload with a body marks the edit as modified.
			if (!editor.modified)
				editor.modified = true;
			try
			{
				RouteDiff routeDiff = JsonUtil.parseBean(ResponseParser.getData(str), RouteDiff.class);
				TripHolder.applyRouteDiff(routeDiff);
				// The days are read back from TripHolder.session after the diff is applied, and
				// onCancelled runs before the list receives them and is redrawn.
				editor.days = TripHolder.session.getRoute()
				        .get(editor.routeIndex).getView().getDay();
				editor.onCancelled();
				editor.dayList.setDays(editor.days);
				editor.adapter.notifyDataSetChanged();
				Logger.log(editor.days);
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
		}
	}
}
