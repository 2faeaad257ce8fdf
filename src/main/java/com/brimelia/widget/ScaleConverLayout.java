/*
 * A RelativeLayout that sizes and positions its contents against a design reference size (696 ×
 * 240 by default). onMeasure derives a scale from the measured width and sets the height to keep
 * the reference aspect ratio. onLayout then places each child at its PoiViewHolder design
 * coordinates multiplied by that scale, either centred on the point or anchored by an edge. Layout
 * relies on the scale set during the preceding measure.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimelia.R;

public class ScaleConverLayout extends RelativeLayout {

	/**
	 * The reference width and height, overridable from XML or by the setters below.
	 */
	private int curveImageWidth = 696;
	private int curveImageHeight = 240;
	/**
	 * Stays 0 until the first measure.
	 */
	private float scale;
	private TextPaint textPaint;

	public ScaleConverLayout(Context context) {
		super(context);
		initPaint();
	}

	public ScaleConverLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleConverLayout);
		curveImageWidth = a.getInteger(R.styleable.ScaleConverLayout_scl_a_curveImageWidth, 696);
		curveImageHeight = a.getInteger(R.styleable.ScaleConverLayout_scl_b_curveImageHeight, 240);
		a.recycle();
		initPaint();
	}

	private void initPaint() {

		textPaint = new TextPaint();
		textPaint.setTextSize(18);
		textPaint.setColor(Color.WHITE);

	}

	/**
	 * Children inflated from XML get PoiViewHolder params, which onLayout casts every child's
	 * params to.
	 */
	public PoiViewHolder generateLayoutParams(AttributeSet attrs) {
		return new PoiViewHolder(this,getContext(), attrs);
	}

	/**
	 * Returns the factor from the last measure pass, or 0 before any measure.
	 */
	public float getScal() {
		return scale;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			int childLeft;
			int childTop;
			int childRight = 0;
			int childBottom = 0;
			PoiViewHolder lp = (PoiViewHolder) child.getLayoutParams();
			// Absolute children are centred on the scaled point; with scale 0.5, x 200 and width
			// 40, left is 100 − 20 = 80 and right is 120.
			if (lp.absolute) {
				childLeft = (int) ((lp.x * scale))
						- child.getMeasuredWidth() / 2;
				childRight = childLeft + child.getMeasuredWidth();
				childTop = (int) (lp.y * scale) - child.getMeasuredHeight() / 2;
				childBottom = childTop + child.getMeasuredHeight();
			} else {
				// 0: anchored at the top, 1: anchored at the bottom
				switch (lp.verticalAnchor) {
				case 0:
					childTop = (int) ((lp.y * scale));
					childBottom = childTop + child.getMeasuredHeight();
					break;
				case 1:
					childBottom = (int) ((lp.y * scale));
					childTop = childBottom - child.getMeasuredHeight();
					break;
				// An anchor other than 0 or 1 sets top and bottom to 0, laying the child out with
				// zero height.
				default:
					childTop = childBottom = 0;
				}

				// 0: anchored at the left, 1: anchored at the right
				switch (lp.horizontalAnchor) {
				case 0:
					childLeft = (int) ((lp.x * scale));
					childRight = childLeft + child.getMeasuredWidth();
					break;
				case 1:
					childRight = (int) ((lp.x * scale));
					childLeft = childRight - child.getMeasuredWidth();
					break;
				default:
					childLeft = childRight = 0;
				}
			}
			// Only left and right are clamped to the layout width; top and bottom are not clamped,
			// and clamping can make a child narrower than its measured width.
			if (childLeft < 0) {
				childLeft = 0;
			}

			if (childRight > r - l) {
				childRight = r - l;
			}

			child.layout(childLeft, childTop, childRight, childBottom);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, a measured width of 348 with the default 696 × 240 gives a scale of 0.5 and
		// a height of 120.
		scale = getMeasuredWidth() / (float) curveImageWidth;
		int iv_normalHeight = (int) (curveImageHeight * scale);
		setMeasuredDimension(getMeasuredWidth(), iv_normalHeight);
	}

	/**
	 * 设置原始大小，要按照Xd宽度的设计稿为标准;
	 */
	public void setCurveImageHeight(int curveImageHeight) {
		// requestLayout makes onMeasure recompute both the scale and the height.
		this.curveImageHeight = curveImageHeight;
		requestLayout();
	}

	/**
	 * 设置原始大小，要按照Xd宽度的设计稿为标准;
	 */
	public void setCurveImageWith(int curveImageWith) {
		// Changing the reference width changes the scale for both the height and the child
		// positions.
		this.curveImageWidth = curveImageWith;
		requestLayout();
	}

}
