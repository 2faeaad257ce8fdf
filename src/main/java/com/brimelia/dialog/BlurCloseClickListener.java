/*
 * View click listener that calls finish on the blur dialog activity, which plays its fade-out
 * before closing.
 */
package com.brimelia.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class BlurCloseClickListener implements
		OnClickListener {
	final BrimeliaDialogByAtyWithBlur activity;
	BlurCloseClickListener(
			BrimeliaDialogByAtyWithBlur activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
