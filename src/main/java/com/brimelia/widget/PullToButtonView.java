package com.brimelia.widget;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 
 * 按可见高度将子布局向上移出的容器
 * 
 */
public class PullToButtonView extends LinearLayout {

	
	private int maxHeight = 240;
	private int visibleHeight = 0;
	
	public PullToButtonView(Context context) {
		super(context);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = getHeight();
		// Children are moved down by height minus visibleHeight. At visibleHeight 0 the offset
		// is the full height, and at visibleHeight equal to the height it is zero.
		super.onLayout(changed, l, t, r, b);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetTopAndBottom(h - visibleHeight);
		}
	}
	public void setVisibiHeight(int v) {
		visibleHeight = v > maxHeight ? maxHeight : v;
		Log.d("View", "v:" + v);
		requestLayout();
		invalidate();
	}
}
