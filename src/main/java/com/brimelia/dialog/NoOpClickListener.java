/*
 * Click listener that deliberately does nothing; it keeps a blur activity reference but never
 * reads it.
 */
package com.brimelia.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class NoOpClickListener implements
		OnClickListener {
	final BrimeliaDialogByAtyWithBlur activity;
	NoOpClickListener(
			BrimeliaDialogByAtyWithBlur activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// empty, do nothing
	}
}
