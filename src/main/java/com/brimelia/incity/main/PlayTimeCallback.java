/*
 * Receives the play-time query for one view row and opens the dialog for changing its play time.
 * It keeps the row's day index, child index and DayView from the moment of the query. On success
 * these go to ModifyPlayTimeDialog together with the returned intensity; errors go to the shared
 * API error handler.
 */
package com.brimelia.incity.main;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.PoiPlayTimeRes;

import com.brimelia.global.DayView;
import com.brimelia.incity.main.dialog.FragmentHelper;
import com.brimelia.incity.main.dialog.ModifyPlayTimeDialog;

class PlayTimeCallback implements ApiCallback<PoiPlayTimeRes>
{
	final InCityDetailEdit editor;
	final int groupIndex;
	final int childIndex;
	final DayView dayView;

	PlayTimeCallback(InCityDetailEdit edit, int groupIndex, int childIndex,
			DayView dayView)
	{
		this.editor = edit;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
		this.dayView = dayView;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(PoiPlayTimeRes res)
	{
		ModifyPlayTimeDialog dialog = ModifyPlayTimeDialog.newInstance(groupIndex,
				childIndex, dayView, res.intensity);
		FragmentHelper.showDialog(dialog, "ModifyPlayTimeDialog", editor);
	}

	@Override
	public void onError(Exception e)
	{
		new ApiErrorHandler().handle(editor.getSelfActivity(),
				e);
	}
}
