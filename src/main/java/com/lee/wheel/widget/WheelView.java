/*
 * A vertical TosGallery that, after drawing its children, draws two horizontal lines at the top
 * and bottom of a band as tall as the selected child, centred on the view.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A vertical TosGallery drawn as a picker wheel: two lines mark the selected row at its centre.
 */
public class WheelView extends TosGallery {

    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVertical(true);
        setWillNotDraw(false);
        linePaint.setColor(0xFFD8D8D8);
        // The stroke is one density-independent pixel wide.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        android.view.View selected = getSelectedView();
        // No lines are drawn when the pending item is not laid out or has no height. Example: a 48
        // px child in a 300 px view gives lines at 126 and 174.
        int half = selected != null ? selected.getHeight() / 2 : 0;
        if (half > 0) {
            float center = getHeight() / 2f;
            canvas.drawLine(0, center - half, getWidth(), center - half, linePaint);
            canvas.drawLine(0, center + half, getWidth(), center + half, linePaint);
        }
    }
}
