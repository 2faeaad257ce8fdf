package com.brimelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角的按钮
 */
public class RoundFrameLayout extends FrameLayout {

	public RoundFrameLayout(Context context) {
		super(context);
		setLayerType(LAYER_TYPE_HARDWARE, null);
		setWillNotDraw(false);
	}

	public RoundFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, null);
		setWillNotDraw(false);
	}

	public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(LAYER_TYPE_HARDWARE, null);
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The clip path is rebuilt on every draw, so it always matches the current size.
		Path path = new Path();

		int width = getWidth();
		int height = getHeight();

		RectF rect = new RectF(0, 0, width, height);

		// Set up the round corners of the RectF region
		// Also set up the desired x and y radius of the round corners
		path.addRoundRect(rect, width / 2, height / 2,
				Path.Direction.CCW);

		// The clip stays on the canvas for the children, which are drawn after onDraw.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}

}
