/*
 * Scrolls the selected-cities bar fully to its right edge; addDest posts it after appending a new
 * tag.
 */
package com.brimelia.city.ui;

import android.view.View;

class SelectedBarScrollRunnable implements Runnable {

	final SelectedCitiesBar bar;
	
	SelectedBarScrollRunnable(SelectedCitiesBar bar) {
		this.bar = bar;
	}
	
	@Override
	public void run() {
		bar.scrollView.fullScroll(View.FOCUS_RIGHT);
	}

}
