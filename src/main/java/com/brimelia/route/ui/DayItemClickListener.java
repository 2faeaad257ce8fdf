/*
 * Handles taps on day entry rows by reading the two-int tag that DayViewHolder.bind stores as
 * {viewType, position}, then resolving that position through the adapter's locateItem and getItem.
 */
package com.brimelia.route.ui;

import android.view.View;

import com.brimelia.R;
import com.brimelia.route.entity.DayView;

class DayItemClickListener implements View.OnClickListener
{
	final RouteDayAdapter adapter;

	DayItemClickListener(RouteDayAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.item:
			// The tag holds the view type at index 0 and the flat list position at index 1.
			int type = ((int[]) v.getTag())[0];
			int position = ((int[]) v.getTag())[1];
			adapter.days.get(adapter.locateItem(position)[0]).getDate();
			// This cast fails unless getItem returns a com.brimelia.route.entity.DayView for this
			// position.
			DayView dayView = (com.brimelia.route.entity.DayView) adapter.getItem(position);

			break;
		}
	}
}
