/*
 * A TextView clipped to a pill shape. Its corner radius is half its height, so the short ends
 * become semicircles, and the path is recomputed on each layout.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundCornerTextView extends TextView {
	private Path clipPath;
	private RectF bounds;

	public RoundCornerTextView(Context context) {
		super(context);
		initShapes();
	}

	public RoundCornerTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initShapes();
	}

	private void initShapes() {
		clipPath = new Path();
		bounds = new RectF();
	}

	public void draw(Canvas canvas) {
		// Clipping in draw rather than onDraw confines the background as well as the text.
		canvas.clipPath(this.clipPath);
		super.draw(canvas);
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The division is integer division before widening, so a height of 45 gives a radius of
		// 22.
		float radius = getHeight() / 2;
		this.bounds.set(0.0F, 0.0F, getWidth(), getHeight());
		// The path is rebuilt on every layout pass so it holds only the current rectangle.
		this.clipPath.reset();
		this.clipPath.addRoundRect(this.bounds, radius, radius, Path.Direction.CCW);
	}

}
