/*
 * An ImageView whose drawing is clipped to a rounded rectangle. The corner radius comes from an
 * XML attribute, the clip path is rebuilt on each layout from the current size, and onDraw applies
 * the clip before the image is drawn. Every constructor switches the view to a hardware layer.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brimelia.R;

/**
 * 有圆角弧度的imageview;
 */
public class RoundCornerImageView extends ImageView {

	/**
	 * Set only by the two-argument constructor; the other constructors leave it 0, so the clip is
	 * a plain rectangle.
	 */
	private float cornerRadius;
	/**
	 * Reused on each layout so no new objects are allocated per pass.
	 */
	private RectF bounds = new RectF();
	private Path clipPath = new Path();

	public RoundCornerImageView(Context context) {
		super(context);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoundCornerImageView);
		if (a != null) {
			cornerRadius = a.getDimension(R.styleable.RoundCornerImageView_rciv_a_cornerRadius, 0);
		}
		a.recycle();
		// Set after the attributes are read; the one- and three-argument constructors set it too.
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The clip must be set before super.onDraw so the image content is confined to the rounded
		// shape.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int width = getWidth();
		int height = getHeight();
		// Bounds are in local coordinates, starting at 0,0 rather than at left and top.
		bounds.set(0, 0, width, height);
		// addRoundRect appends to the existing path, so the path is reset first on each layout pass.
		clipPath.reset();
		clipPath.addRoundRect(bounds, cornerRadius, cornerRadius,
				Path.Direction.CCW);
	}

}
