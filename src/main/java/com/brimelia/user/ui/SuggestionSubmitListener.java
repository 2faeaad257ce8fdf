/*
 * Sends the suggestion screen's feedback when its submit view is clicked, leaving all the work to
 * submitFeedback.
 */
package com.brimelia.user.ui;

import android.view.View;

final class SuggestionSubmitListener implements View.OnClickListener{
	final PersonalCenterSuggestionActivity activity;
	SuggestionSubmitListener(PersonalCenterSuggestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}
}
