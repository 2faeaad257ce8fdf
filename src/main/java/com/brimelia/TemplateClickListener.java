/*
 * Forwards clicks from views with id R.id.mDrawToggle to the activity's onButtonClick and ignores
 * clicks from any other view id.
 */
package com.brimelia;

import android.view.View;

class TemplateClickListener implements View.OnClickListener {
	final TemplateAcitivity activity;

	TemplateClickListener(TemplateAcitivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mDrawToggle:
				activity.onButtonClick();
				break;
		}
	}
}
