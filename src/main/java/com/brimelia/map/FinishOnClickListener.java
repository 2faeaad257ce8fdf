/*
 * Click listener that ends the MapDetailsActivity it was created with, by calling finish on each
 * click.
 */
package com.brimelia.map;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final MapDetailsActivity	activity;

	FinishOnClickListener(MapDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
