/*
 * Runnable that scrolls the city-picking screen's selected strip to its right end when run.
 */
package com.brimelia.city.ui;

import android.view.View;

class ScrollDownRunnable implements Runnable {

	final SelectCityActivity activity;
	
	ScrollDownRunnable(SelectCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.selectedScroll.fullScroll(View.FOCUS_RIGHT);
	}

}
