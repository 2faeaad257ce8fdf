/*
 * A LinearLayout holding one full-size bar with an orange loading drawable that sweeps across it
 * in a loop.
 */
package com.brimelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.brimelia.R;

public class BrimeliaTicketCheckLoadView extends LinearLayout {
	
	private View loadingBar;
	
	public BrimeliaTicketCheckLoadView(Context context) {
		super(context);
		setupView();
	}
	public BrimeliaTicketCheckLoadView(Context context,AttributeSet attrs){
		super(context, attrs);
		setupView();
	}
	private void setupView(){
		loadingBar = new View(getContext());
		loadingBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		loadingBar.setBackgroundResource(R.drawable.loading_orange);
		addView(loadingBar);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Moves the bar from one width left of its place to one width right over one second, then
		// restarts, so it crosses the whole view. A fresh animation is started on every layout
		// pass, replacing the running one.
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,-1f,Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f);
		ta.setRepeatCount(TranslateAnimation.INFINITE);
		ta.setRepeatMode(TranslateAnimation.RESTART);
		ta.setDuration(1000);
		loadingBar.startAnimation(ta);
	}
}
