/*
 * Finishes the editor after a save. A loading dialog covers the request. Once the response carries
 * a utime, it is stored on the session and the editor returns RESULT_OK with
 * restore_back_up_incity_detail set to false.
 */
package com.brimelia.incity.main;

import android.app.Activity;
import android.content.Intent;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import com.brimelia.incity.async.UtimeSyncCallback;

class SaveBackCallback extends UtimeSyncCallback
{
	final InCityDetailEdit editor;

	SaveBackCallback(InCityDetailEdit edit)
	{
		this.editor = edit;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		editor.getLoadingDialog().show2();
	}

	@Override
	public void onError(Exception e)
	{
		editor.getLoadingDialog().dismiss();
		new ApiErrorHandler().handle(editor.getSelfActivity(), e);
	}

	@Override
	public void onSuccess(String str)
	{
		super.onSuccess(str);
		editor.getLoadingDialog().dismiss();
		String field = ResponseParser.getField(str, "utime");
		// Without a utime, the editor stays open with its dialog closed.
		if (field != null)
		{
			TripHolder.session.setUtime(field);
			Intent intent2 = new Intent();
			intent2.putExtra("restore_back_up_incity_detail", false);
			editor.setResult(Activity.RESULT_OK, intent2);
			editor.finish();
		}
	}
}
