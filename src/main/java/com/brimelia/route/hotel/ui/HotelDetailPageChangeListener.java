/*
 * Keeps the photo pager's "current/total" label in step while the user scrolls, and redraws the
 * pager when one exists.
 */
package com.brimelia.route.hotel.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class HotelDetailPageChangeListener implements OnPageChangeListener {
	final HotelDetailActivity activity;

	HotelDetailPageChangeListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Position is zero-based, so the first of five pages shows "1/5"; the total is read from
		// the adapter on every scroll callback.
		this.activity.pageIndicator.setText(String.valueOf(position + 1) + "/"
				+ String.valueOf(this.activity.pagerAdapter.getCount()));
		// The pager may be null, so it is redrawn only when present.
		if (this.activity.photoPager != null)
			this.activity.photoPager.invalidate();
	}

	@Override
	public void onPageSelected(int position) {

	}

}
