/*
 * Copies each scroll-state change of the list into the adapter's scrollState, and on reaching idle
 * asks the adapter to redraw so rows it skipped while scrolling get bound.
 */
package com.brimelia.route.ui;

import android.widget.AbsListView;

class AdapterScrollListener implements android.widget.AbsListView.OnScrollListener
{
	/**
	 * Must be assigned before the first scroll-state change, or onScrollStateChanged dereferences
	 * null.
	 */
	RouteDayAdapter adapter;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		adapter.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_IDLE)
		{
			adapter.notifyDataSetChanged();
		}
	}
}
