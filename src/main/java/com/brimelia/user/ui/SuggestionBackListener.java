/*
 * Back button on the suggestion screen: records the about_feedback_back page event first, then
 * closes the screen.
 */
package com.brimelia.user.ui;

import android.view.View;

final class SuggestionBackListener implements View.OnClickListener{
	final PersonalCenterSuggestionActivity activity;
	SuggestionBackListener(PersonalCenterSuggestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.trackPageStart("about_feedback_back");
		activity.finish();
	}
}
