package com.brimelia.dialog;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import com.brimelia.R;

class CloseAnimationListener implements
		AnimationListener {
	final BrimeliaDialogByAtyWithBlur activity;
	CloseAnimationListener(
			BrimeliaDialogByAtyWithBlur activity) {
		this.activity = activity;
	}
	
	/**
	 * Starts the panel exit animation together with the content fade-out.
	 */
	@Override
	public void onAnimationStart(Animation a) {
	  activity.panelView.startAnimation(
	  AnimationUtils.loadAnimation(activity,R.anim.blur_dialog_panel_out));
	}
	
	@Override
	public void onAnimationRepeat(Animation a) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation a) {
		// Closes the Activity only after the fade-out finishes, which stops finish() from
		// recursing.
		activity.finishImmediately();
	}
}
