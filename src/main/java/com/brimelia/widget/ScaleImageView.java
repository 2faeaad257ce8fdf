/*
 * An ImageView whose height follows a design aspect ratio, using the same reference-size scaling
 * as ScaleConverLayout. Its drawing is clipped to a rounded rectangle, and an optional border
 * stroke is drawn on top. Attributes come from the ScaleConverLayout styleable, and both paths are
 * rebuilt from the current bounds on each layout.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brimelia.R;

public class ScaleImageView extends ImageView {

	private int curveImageWidth = 696;
	private int curveImageHeight = 240;
	private float scale;
	private Path clipPath = new Path();
	private Path strokePath = new Path();// 边框的路径
	private RectF bounds = new RectF();
	/**
	 * Defaults to 0 when the attribute is absent.
	 */
	private int strokeColor;
	private float strokeWidth;
	private Paint strokePaint = null;// 边框的画笔
	private float radius;// 圆角半径

	/**
	 * This constructor leaves the radius and stroke width at 0, so there is no rounding and no
	 * border.
	 */
	public ScaleImageView(Context context) {
		super(context);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleConverLayout);
		curveImageWidth = a.getInteger(R.styleable.ScaleConverLayout_scl_a_curveImageWidth, 696);
		curveImageHeight = a.getInteger(R.styleable.ScaleConverLayout_scl_b_curveImageHeight, 240);
		// The radius is shared by the clip and the border, so their corners line up.
		radius = a.getDimension(R.styleable.ScaleConverLayout_scl_f_radius, 0);
		strokeColor = a.getColor(R.styleable.ScaleConverLayout_scl_i_strokeColor, 0);
		strokeWidth = a.getDimension(R.styleable.ScaleConverLayout_scl_j_strokeWidth, 0);

		strokePaint = new Paint();
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		a.recycle();
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	@Override
	public void draw(Canvas canvas) {
		// The clip is still active when the border is drawn, so the outer half of a stroke centred
		// on the edge is cut off and only about half of strokeWidth shows.
		canvas.clipPath(this.clipPath);
		super.draw(canvas);
		// The border is drawn after super.draw so it sits above the image; a zero width skips it.
		if (strokeWidth > 0) {
			canvas.drawPath(strokePath, strokePaint);
		}
	}

	/**
	 * Returns the factor from the last measure pass, or 0 before any measure.
	 */
	public float getScal() {
		return scale;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		bounds.set(0.0F, 0.0F, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
		// As in clipPath, these paths are rebuilt from the current bounds on every layout.
		strokePath.reset();
		strokePath.addRoundRect(bounds, radius, radius, Path.Direction.CW);// 边框的圆角
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, after setCurveImageSize(100, 50) a measured width of 300 gives a scale of 3
		// and a height of 150.
		scale = getMeasuredWidth() / (float) curveImageWidth;
		int iv_normalHeight = (int) (curveImageHeight * scale);
		setMeasuredDimension(getMeasuredWidth(), iv_normalHeight);
	}

	/**
	 * 设置原始大小，要按照Xd宽度的设计稿为标准;
	 */
	public void setCurveImageHeight(int curveImageHeight) {
		this.curveImageHeight = curveImageHeight;
		requestLayout();
	}

	/**
	 * Sets both reference dimensions with a single layout request.
	 */
	public void setCurveImageSize(int w, int h) {
		this.curveImageWidth = w;
		this.curveImageHeight = h;
		requestLayout();
	}

	/**
	 * 设置原始大小，要按照Xd宽度的设计稿为标准;
	 */
	public void setCurveImageWith(int curveImageWith) {
		// requestLayout makes onMeasure recompute the scale and height.
		this.curveImageWidth = curveImageWith;
		requestLayout();
	}

}
