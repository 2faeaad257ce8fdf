/*
 * ImageView that draws one dashed line through its middle, vertical when orientation is 0 and
 * horizontal for any other value. onLayout sets the paint's stroke width to the padded cross-size,
 * so each dash fills the view crosswise. onDraw rebuilds the path on every draw, and the setters
 * change the paint and call invalidate.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 间隔线，画虚线
 */
public class GapLineView extends ImageView {

    private int dashGap = 2;

    private int dashWidth = 4;

    private int lineColor = Color.BLACK;

    private int orientation = 0;

    private Path path = new Path();

    private Paint paint;

    public GapLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GapLineView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        applyDashEffect();
    }

    private void applyDashEffect() {
        paint.setColor(lineColor);
        // The intervals are dashWidth px drawn and dashGap px blank, with phase 1 shifting where
        // the pattern begins; the defaults give 4 on and 2 off.
        DashPathEffect dashPath = new DashPathEffect(new float[]{dashWidth, dashGap},
                1);
        paint.setPathEffect(dashPath);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset so that segments from the previous frame do not pile up in the reused path.
        path.reset();
        if (orientation == 0) {
            // Example: width 10 and left padding 2 put the line at x = 7.
            float midValue = (float) getWidth() / 2f + getPaddingLeft();
            path.moveTo(midValue, getPaddingTop());// 移动起点
            path.lineTo(midValue, getHeight() - getPaddingBottom());
        } else {
            float midValue = (float) getHeight() / 2f + getPaddingTop();
            path.moveTo(getPaddingLeft(), midValue);// 移动起点
            path.lineTo(getWidth() - getPaddingRight(), midValue);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (orientation == 0) {
            // A vertical line is as thick as the width minus the horizontal padding, for example
            // 10 − 2 − 2 = 6.
            paint.setStrokeWidth(getWidth() - getPaddingLeft() - getPaddingRight());
        } else {
            paint.setStrokeWidth(getHeight() - getPaddingTop() - getPaddingBottom());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setDashGap(int dashGap) {
        this.dashGap = dashGap;
        // A DashPathEffect cannot be changed once built, so a new one with the updated interval
        // replaces it.
        DashPathEffect dashPath = new DashPathEffect(new float[]{dashWidth, dashGap},
                1);
        paint.setPathEffect(dashPath);
        invalidate();
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        DashPathEffect dashPath = new DashPathEffect(new float[]{dashWidth, dashGap},
                1);
        paint.setPathEffect(dashPath);
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        paint.setColor(lineColor);
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }
}
