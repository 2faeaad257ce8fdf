/*
 * Draws filled circles in a fixed color, centered horizontally and driven by the height passed to
 * setVisibiHeight, capped at maxHeight. Up to topPadding + 60 + bottomPadding (80 px) it draws one
 * circle of radius 30 resting bottomPadding above that height. Beyond that it draws three circles
 * whose radii shrink linearly as the height grows.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class PullAinView extends ImageView {

	private Paint paint;
	private int topPadding = 10, bottomPadding = 10;
	private int maxHeight = 240;

	private int visibleHeight = 0;
	private float[] scales = new float[3];
	private static final int[] arcOffsets = new int[] { 18, 12, 6 };
	private int range;

	public PullAinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(0xfffb4956);
		range = maxHeight - (topPadding + 60 + bottomPadding);
		scales[0] = -(float) (30 - arcOffsets[0]) / (range);
		scales[1] = -(float) (30 - arcOffsets[1]) / (range);
		scales[2] = -(float) (30 - arcOffsets[2]) / (range);


	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2;

		if (visibleHeight > bottomPadding) {

			if (visibleHeight <= topPadding + 60 + bottomPadding) {
				canvas.drawCircle(center, visibleHeight - bottomPadding - 30,
						30, paint);
			} else {
				int in = topPadding + 60 + bottomPadding;
				// Each radius falls from 30 over range (160 px), reaching close to 18, 12 and 6 at
				// height 240; the smallest circle sits lowest and the largest at the top.
				int r1 = (int) (scales[0] * (visibleHeight - in)) + 30;
				int r2 = (int) (scales[1] * (visibleHeight - in)) + 30;
				int r3 = (int) (scales[2] * (visibleHeight - in)) + 30;
				int h = (visibleHeight - (topPadding + 60 + bottomPadding)) / 3;
				int cy1 = visibleHeight - bottomPadding - r3;
				int cy3 = topPadding + 30 + h;
				int cy2 = (cy1 + cy3) / 2;
				canvas.drawCircle(center, cy1, r3, paint);
				canvas.drawCircle(center, cy2, r2, paint);
				canvas.drawCircle(center, cy3, r1, paint);
			}
		}
	}

	public PullAinView(Context context) {
		this(context, null);
	}

	public void setVisibiHeight(int v) {
		visibleHeight = v > maxHeight ? maxHeight : v;
		Log.d("View", "v:" + v);
		invalidate();
	}
}
