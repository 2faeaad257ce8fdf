/*
 * Layout listener on the set-password screen that infers keyboard visibility from the root
 * layout's height and toggles a collapsible form on each change. The collapsible helper is created
 * lazily and kept on the activity, so both branches share one instance.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brimelia.user.CollapsibleLayout;

class PasswordKeyboardLayoutListener
		implements
			ViewTreeObserver.OnGlobalLayoutListener{
	final SetPasswordActivity activity;
	/**
	 * Last keyboard state seen; starting false means the first toggle happens only when the
	 * keyboard first appears, and repeated layout passes act only on a change.
	 */
	boolean keyboardShown;

	PasswordKeyboardLayoutListener(SetPasswordActivity activity){
		this.activity = activity;
		this.keyboardShown = false;
	}

	// use for keyboard appears or not
	@Override
	public void onGlobalLayout(){
		// keypad is shown if heightDiff > 100
    int heightDiff = this.activity.rootLayout.getRootView().getHeight()
        - this.activity.rootLayout.getHeight();
		// Example: root view 1920 px and root layout 1200 px give 720, above 100, so the keyboard
		// counts as shown; a gap of 100 or less counts as hidden.
		if (heightDiff > 100){
			// IS VISIBLE
			if (!keyboardShown){
				if (this.activity.serviceClient == null)
          this.activity.serviceClient = new CollapsibleLayout(this.activity.passwordLayout,
              this.activity.formLayout);
        this.activity.serviceClient.toggle();

				this.keyboardShown = true;
        // The title appears only while the keyboard is up.
        this.activity.titleText.setVisibility(View.VISIBLE);
			}
		}else{
			// INVISIBLE
			if (this.keyboardShown){
				if (this.activity.serviceClient == null)
          this.activity.serviceClient = new CollapsibleLayout(this.activity.passwordLayout,
              this.activity.formLayout);
        this.activity.serviceClient.toggle();

				this.keyboardShown = false;
        this.activity.titleText.setVisibility(View.GONE);
			}
		}
	}
}
