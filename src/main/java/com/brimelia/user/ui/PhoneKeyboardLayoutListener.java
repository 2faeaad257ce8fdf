/*
 * Layout listener on the phone registration screen that infers keyboard visibility from the height
 * gap between root view and root layout. On each change it toggles a lazily created collapsible
 * content-and-agreement pair, shows or hides the title, and hides or restores user_phone_third.
 * The activity's isBinding field holds the last state, so repeated layout passes act only on a
 * change.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brimelia.R;
import com.brimelia.user.CollapsibleLayout;

/**
 * Phone Keyboard Layout Mode Change Listener
 */
class PhoneKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RegisterPhoneActivity activity;

	PhoneKeyboardLayoutListener(RegisterPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// keypad is shown if heightDiff > 100

		int heightDiff = activity.rootLayout.getRootView().getHeight()
				- activity.rootLayout.getHeight();
		// Example: root view 1920 and root layout 1000 give 920, over 100, so the keyboard counts
		// as shown.
		if (heightDiff > 100) {
			// IS VISIBLE
			if (!activity.isBinding) {
				if (activity.userManager == null) {

					activity.userManager = new CollapsibleLayout(
							activity.contentLayout, activity.agreementLayout);
				}

				activity.userManager.toggle();

				if (!activity.thirdLoginHidden) {
					activity.findViewById(R.id.user_phone_third).setVisibility(
							View.GONE);
				}

				activity.isBinding = true;
				activity.titleView.setVisibility(View.VISIBLE);
			}
		} else {
			// INVISIBLE
			if (activity.isBinding) {
				if (activity.userManager == null) {
					activity.userManager = new CollapsibleLayout(
							activity.contentLayout, activity.agreementLayout);
				}

				activity.userManager.toggle();

				if (!activity.thirdLoginHidden) {
					// Restored through a runnable posted 10 ms later, and only when
					// thirdLoginHidden is false.
					activity.findViewById(R.id.user_phone_third).postDelayed(
							new KeyboardLayoutRunnable(PhoneKeyboardLayoutListener.this), 10);
				}

				activity.isBinding = false;
				activity.titleView.setVisibility(View.GONE);
			}
		}
	}
}
