/*
 * Handles edit actions raised from rows of the editor's day list. Each handler reads the row's
 * group and child position from Integer tags stored on the tapped view under negative keys. It
 * then does one of these: updates the day list and posts the changed days through postS102, starts
 * another screen or a play-time query, or shows a confirm dialog. That dialog's delete and cancel
 * listeners carry the positions back to the editor.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Intent;
import android.view.View;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.global.DayView;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.bean.reqbean.ReqS102;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.util.Logger;

import java.util.ArrayList;

class EditItemActionListener extends PlanEditListener
{
	/**
	 * Every listener built here reaches dayList, adapter, routeIndex and postS102 through this
	 * reference.
	 */
	final InCityDetailEdit editor;

	EditItemActionListener(InCityDetailEdit edit)
	{
		editor = edit;
	}

	@Override
	public void onChildMoved(int fromGroupPosition, int fromChildPosition,
			int toGroupPosition, int toChildPosition)
	{
		// The local list is moved first, so the days converted below already hold the child in its
		// new place.
		editor.dayList.moveChild(fromGroupPosition, fromChildPosition,
				toGroupPosition, toChildPosition);
		Logger.log("moveChild:fromGroupPosition:" + fromGroupPosition
				+ " fromChildPosition:" + fromChildPosition
				+ " toGroupPosition:" + toGroupPosition
				+ " toChildPosition:" + toChildPosition);
		ArrayList<PoiDay> days = new ArrayList<PoiDay>();
		// Only the changed days are sent, in ascending index order. A move inside day 2 sends [day
		// 2]; a move from day 3 to day 1 sends [day 1, day 3], and so does a move from 1 to 3.
		if (fromGroupPosition == toGroupPosition)
		{// same day move
			days.add(RequestFactory.toPoiDay(editor.dayList.getDay(toGroupPosition)));
		}
		else
		{
			if (fromGroupPosition < toGroupPosition)
			{
				days.add(RequestFactory.toPoiDay(editor.dayList.getDay(fromGroupPosition)));
				days.add(RequestFactory.toPoiDay(editor.dayList.getDay(toGroupPosition)));
			}
			else
			{
				days.add(RequestFactory.toPoiDay(editor.dayList.getDay(toGroupPosition)));
				days.add(RequestFactory.toPoiDay(editor.dayList.getDay(fromGroupPosition)));
			}
		}
		ReqS102 req = RequestFactory.buildDaysRequest(editor.routeIndex, days);
		editor.postS102(req);
	}

	@Override
	public void updatePlayTime(View v)
	{
		// Each tag must be present and an Integer, or the cast or the unboxing throws.
		int groupPosition = (Integer) v.getTag(-1);
		int childPosition = (Integer) v.getTag(-2);
		Logger.log("updatePlayTime:" + groupPosition + "  " + childPosition);
		// The cast expects the tapped row to hold a DayViewChildItem; any other child type throws.
		DayViewChildItem viewItem = (DayViewChildItem) editor.dayList.getChild(groupPosition,
				childPosition);
		DayView dayView = viewItem.getDayView();
		editor.queryPlayTime(groupPosition, childPosition, dayView);
	}

	@Override
	public void openRestaurantList(View v)
	{
		// Taps are ignored while a route reload runs, because that reload sets wasRestored.
		if (editor.wasRestored)
			return;
		int which_day = (Integer) v.getTag(-1);
		((Integer) v.getTag(-16)).intValue();
		int type = (Integer) v.getTag(-3);

		Intent intent = new Intent(editor, InCityRestaurantList.class);
		intent.putExtra("ridx", editor.routeIndex);
		intent.putExtra("extra", type);
		intent.putExtra("which_day", which_day);
		// The chosen restaurant comes back to the editor's onActivityResult under request code
		// 516.
		editor.startActivityForResult(intent, 516);
	}

	@Override
	public void confirmDeleteView(View v)
	{
		int groupPosition = (Integer) v.getTag(-1);
		int childPosition = (Integer) v.getTag(-2);
		AlertDialogBuilder dialog = new AlertDialogBuilder(v.getContext());
		dialog.setMessage(R.string.brimelia_incity_edit_delete_confirm)
				.setPositiveButton(R.string.brimelia_ok,
						new DeleteViewListener(this, groupPosition, childPosition))
				.setNegativeButton(R.string.brimelia_cancel,
						new CancelViewListener(this, groupPosition, childPosition))
				.setCancelable(true).create().show();
	}

	@Override
	public void confirmDeleteRestaurant(final View v)
	{
		final int groupPosition = (Integer) v.getTag(-1);
		final int childPosition = (Integer) v.getTag(-2);
		// which_poi and the extra value go only to DeleteRestaurantListener; the cancel listener
		// needs just the row position.
		final int which_poi = (Integer) v.getTag(-16);
		final String poiId = (String) v.getTag(-15);
		final int extraValue = (Integer) v.getTag(-3);
		AlertDialogBuilder dialog = new AlertDialogBuilder(v.getContext());
		dialog.setMessage(R.string.brimelia_incity_edit_delete_confirm)
				.setPositiveButton(R.string.brimelia_ok,
						new DeleteRestaurantListener(this, groupPosition, childPosition,
								which_poi, extraValue))
				.setNegativeButton(R.string.brimelia_cancel,
						new CancelRestaurantListener(this, groupPosition, childPosition))
				.setCancelable(true).create().show();
	}
}
