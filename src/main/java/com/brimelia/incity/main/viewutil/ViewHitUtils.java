/*
 * Tells whether a point lies inside a view's translated bounds, edges included. The bounds come
 * from the view's position within its parent, so x and y must be in the parent's coordinates. A
 * null view gives false.
 */
package com.brimelia.incity.main.viewutil;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewHitUtils {
	public static boolean isPointInView(View view, int x, int y) {
		boolean isInViewGroup = false;
		if (view != null) {
			int top = view.getTop();
			int left = view.getLeft();
			int bottom = view.getBottom();
			int right = view.getRight();
			// Adding 0.5 and then casting rounds positive translations to the nearest pixel;
			// negative ones are cut toward zero, so -2.7 gives -2.
			int transX = (int) (ViewCompat.getTranslationX(view) + 0.5f);
			int transY = (int) (ViewCompat.getTranslationY(view) + 0.5f);
			left += transX;
			right += transX;
			top += transY;
			bottom += transY;
			isInViewGroup = x >= left && x <= right && y >= top && y <= bottom;
		}
		return isInViewGroup;
	}
}
