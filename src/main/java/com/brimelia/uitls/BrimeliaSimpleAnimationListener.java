/*
 * Animation listener base that ignores start and repeat events and sends only the end event to the
 * single abstract onAnimEnd.
 */
package com.brimelia.uitls;

import android.view.animation.Animation;

public abstract class BrimeliaSimpleAnimationListener implements Animation.AnimationListener {
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		onAnimEnd(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	public abstract void onAnimEnd(Animation animation);
}
