/*
 * A SwipeLayout that rewrites every ACTION_MOVE touch event as ACTION_DOWN before handing it to
 * the parent class. The inherited touch handling therefore sees each finger movement as a fresh
 * press.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daimajia.swipe.SwipeLayout;

public class DisableSwipeLayout extends SwipeLayout {
	public DisableSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public DisableSwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DisableSwipeLayout(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// setAction changes the event object in place, so code that reads this event after
			// this call also sees ACTION_DOWN.
			event.setAction(MotionEvent.ACTION_DOWN);
		}
		return super.onTouchEvent(event);
	}
}
