/*
 * Opens the editor once the server has started an edit session for the current route. A loading
 * dialog covers the request. On success, the returned utime goes to the shared session and the
 * ssid is kept before InCityDetailEdit starts.
 */
package com.brimelia.incity.main;

import android.content.Intent;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import com.brimelia.incity.async.UtimeSyncCallback;

/** For Edit */
class EditStartCallback extends UtimeSyncCallback
{
	final InCityDetail detail;

	EditStartCallback(InCityDetail detail)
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
		try
		{
			String utime = ResponseParser.getField(str, "utime");
			String ssid = ResponseParser.getField(str, "ssid");
			TripHolder.session.setUtime(utime);
			// The ssid is stored on the detail as backupId, and the editor opens under request
			// code 514 with the same route index.
			detail.backupId = ssid;
			Intent intent = new Intent(detail, InCityDetailEdit.class);
			intent.putExtra("ridx", detail.routeIndex);
			detail.startActivityForResult(intent, 514);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}
}
