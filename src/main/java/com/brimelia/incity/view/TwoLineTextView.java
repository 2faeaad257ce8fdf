/*
 * A TextView that paints a second, separately styled block of text centred beneath its own text.
 * The subtext's colour and size come from attributes at construction. onMeasure measures the
 * normal text, builds a StaticLayout for the subtext if none is cached, records where to draw it
 * and enlarges the height to fit both. onDraw then draws the subtext at that offset. setSubtxt, or
 * a switch to visible, discards the cached layout and requests a new layout, so the subtext is
 * rebuilt at the next measure.
 */
package com.brimelia.incity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

public class TwoLineTextView extends TextView {
	String subtext;
	Integer textSizePx, textColor;
	TextPaint subtextPaint;
	StaticLayout subtextLayout;
	Point offset;

	public TwoLineTextView(Context context) {
		this(context, null);
	}

	public TwoLineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView, 0, defStyle);

		subtext = array.getString(R.styleable.PercentTextView_ptv_a_subtext);
		// Missing attributes give colour 0 and text size 0.
		textColor = array.getColor(R.styleable.PercentTextView_ptv_b_textColor, 0x0);
		textSizePx = (int) array.getDimension(R.styleable.PercentTextView_ptv_c_textSize, 0);
		offset = new Point(0, 0);
		subtextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		subtextPaint.setTextSize(textSizePx);
		subtextPaint.setColor(textColor);

	}

	public int getDesiredHeight() {
		return 0xffff;
	}

	public int getDesiredWidth() {
		return 0xffff;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ( subtextLayout != null ) {
			// save and restore keep the translation from affecting anything drawn later.
			canvas.save();
			canvas.translate(offset.x, offset.y);
			subtextLayout.draw(canvas, null, null, 0);
			canvas.restore();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.resolveSize(getMeasuredWidth(), widthMeasureSpec);
		if ( subtextLayout == null ) {
			// The layout is built once and reused, and it keeps this width until setSubtxt or
			// setVisibility(VISIBLE) drops it. A null subtext is laid out as an empty string.
			subtextLayout = new StaticLayout(subtext != null ? subtext : "", subtextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
		}
		// Centres the subtext's first line under the main text: a measured width of 200 and a line
		// width of 80 give x = 60. The y value is the main text's measured height, read before
		// setMeasuredDimension below replaces it.
		offset.x = (int) (getMeasuredWidth() / 2 - subtextLayout.getLineWidth(0) / 2);
		offset.y = getMeasuredHeight();
		// The requested height is the subtext height plus the main text height. It is then
		// resolved against the parent spec, which can cut it under EXACTLY or AT_MOST.
		setMeasuredDimension(width, View.resolveSize(subtextLayout.getHeight() + getMeasuredHeight(), heightMeasureSpec));

	}

	public void setSubtxt(String subtext) {
		this.subtext = subtext;
		subtextLayout = null;
		requestLayout();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			subtextLayout = null;
			requestLayout();
		}
	}

}
