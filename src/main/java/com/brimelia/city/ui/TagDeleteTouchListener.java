/*
 * Detects presses on a tag's delete area in the selected-cities bar and removes that city by its
 * tag name. The press must start and end inside the area, checked against bounds saved on the bar
 * at touch-down.
 */
package com.brimelia.city.ui;

import android.view.MotionEvent;
import android.view.View;

import co.brimelia.common.util2.DisplayUtils;

class TagDeleteTouchListener implements View.OnTouchListener {

	final SelectedCitiesBar bar;
	private boolean deletePressed;
	
	TagDeleteTouchListener(SelectedCitiesBar bar) {
		this.bar = bar;
		this.deletePressed = false;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		int actionType = motionevent.getAction();
		switch(actionType) {
		case MotionEvent.ACTION_DOWN:
			bar.touchX = (int) motionevent.getX();
			bar.touchY = (int) motionevent.getY();
			
			bar.viewTop = view.getTop();
			bar.viewLeft = view.getLeft();
			bar.viewRight = view.getRight();
			bar.viewBottom = view.getBottom();
			
			// The delete area is the rightmost 30 dp of the tag's width: for a 200 px wide tag
			// where 30 dp is 60 px, x must lie strictly between 140 and 200.
			if (bar.touchY > bar.viewTop && bar.touchY < bar.viewBottom
					&& bar.touchX > (bar.viewRight - bar.viewLeft - DisplayUtils.dip2px(bar.context, 30.0F))
					&& bar.touchX < bar.viewRight - bar.viewLeft) {
				deletePressed = true;
				// Returning true claims the gesture so ACTION_UP reaches this listener; a miss
				// returns false and the tag receives no more events of that gesture.
				return true;
			} else {
				return false;
			}
		case MotionEvent.ACTION_UP:
			int endX = (int) motionevent.getX();
			int endY = (int) motionevent.getY();
			if (deletePressed
					&& endY > bar.viewTop && endY < bar.viewBottom
					&& endX > (bar.viewRight - bar.viewLeft - DisplayUtils.dip2px(bar.context, 30.0F))
					&& endX < bar.viewRight - bar.viewLeft) {

                bar.removeDest((String) view.getTag());
            }
			return false;
		}
		return false;
	}

}
