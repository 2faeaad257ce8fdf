/*
 * Alpha fade helpers. The first overload fades one view out, then swaps visibility and fades the
 * other view in. The others only fade out a view and report progress to the caller's listener.
 */
package com.brimelia.uitls;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 切换layout的动画,控件互换
 */
public class LayoutAlphaAnimationUtil {
	/**
	 * 动画切换
	 * @param hideView 要隐藏的控件
	 * @param showView 要展示的控件
	 * @param hideDur 隐藏动画时长
	 * @param showDur 展示动画时长
	 */
	public static void startAlphaAnimation( final View hideView, final View showView, long hideDur,
			long showDur) {
		// Created before the hide listener because the end callback starts it.
		final AlphaAnimation showAlphaAnimation=new AlphaAnimation(0, 1);
		AlphaAnimation hideAlphaAnimation=new AlphaAnimation(1, 0);
		hideAlphaAnimation.setDuration(hideDur);
		// Fill after keeps the view at zero alpha when the fade ends, so it does not flash back
		// before it is set to GONE.
		hideAlphaAnimation.setFillAfter(true);
		hideAlphaAnimation.setFillBefore(false);
		showAlphaAnimation.setFillAfter(true);
		showAlphaAnimation.setFillBefore(false);
		showAlphaAnimation.setDuration(showDur);
		hideAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The swap waits for the fade-out to end, so the two views never show at the same
				// time.
				hideView.setVisibility(View.GONE);
				showView.setVisibility(View.VISIBLE);
				showView.startAnimation(showAlphaAnimation);
			}
		});

		hideView.startAnimation(hideAlphaAnimation);
	}
	
	/**
	 * Only fades out. Hiding the view and anything after that are left to the caller's listener.
	 */
	public static void startAlphaAnimation(  View hideView,  long hideDur,
			Animation.AnimationListener animationListener) {
		AlphaAnimation hideAlphaAnimation=new AlphaAnimation(1, 0);
		hideAlphaAnimation.setDuration(hideDur);
		hideAlphaAnimation.setFillAfter(true);
		hideAlphaAnimation.setFillBefore(false);
		hideAlphaAnimation.setAnimationListener(animationListener);
		hideView.startAnimation(hideAlphaAnimation);
	}
	
	public static void startAlphaAnimation(  View hideView, Animation hideAlphaAnimation, long hideDur,
			Animation.AnimationListener animationListener) {
		// Uses the caller's animation and overrides its duration, fill settings and listener.
		hideAlphaAnimation.setDuration(hideDur);
		hideAlphaAnimation.setFillAfter(true);
		hideAlphaAnimation.setFillBefore(false);
		System.out.println("hide开始执行动画");
		hideAlphaAnimation.setAnimationListener(animationListener);
		hideView.startAnimation(hideAlphaAnimation);
	}

}
