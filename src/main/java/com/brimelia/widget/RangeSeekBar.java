/*
 * Holds both range ends and both thumb values as longs; xOf maps a value to a pixel, valueAt maps
 * a touch back to a value, and onDraw uses xOf for the track, thumbs and labels. A press picks a
 * thumb, and moves drag it while clamping so the thumbs never cross. The listener hears the range
 * once the finger lifts. Values go out through toT, in the type of the last value passed in.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that picks a range between a lowest and a highest value (prices, hours,
 * durations). The values are whole numbers of the bar's number type.
 */
public class RangeSeekBar<T extends Number> extends View {
    private static final int THUMB_RADIUS = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long absoluteMin = 0;
    private long absoluteMax = 100;
    private long selectedMin = 0;
    private long selectedMax = 100;
    /**
     * The last value passed to a setter, kept only for its type; toT reads it.
     */
    private T sample;
    private boolean draggingMin;
    private RangeChangeListener<T> listener;
    private GuaranteeInputListener valueDisplayer;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeValues(T min, T max) {
        sample = min;
        absoluteMin = min.longValue();
        // A max below min is raised to min: (10, 5) gives the range 10 to 10, and the selection
        // resets to all of it.
        absoluteMax = Math.max(max.longValue(), absoluteMin);
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        sample = value;
        // Clamped between the low end and the max thumb, so call order matters: from 0 to 100,
        // setting max 50 and then min 80 leaves both at 50, while setting min first leaves both at
        // 80.
        selectedMin = clamp(value.longValue(), absoluteMin, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        sample = value;
        selectedMax = clamp(value.longValue(), selectedMin, absoluteMax);
        invalidate();
    }

    public T getSelectedMinValue() {
        return toT(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toT(selectedMax);
    }

    public void setOnRangeSeekBarChangeListener(RangeChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setValueDisplayer(GuaranteeInputListener displayer) {
        this.valueDisplayer = displayer;
        invalidate();
    }

    private static long clamp(long v, long lo, long hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @SuppressWarnings("unchecked")
    private T toT(long v) {
        // Double, Float and Long come back as such; anything else, or no sample yet, becomes an
        // Integer.
        if (sample instanceof Double) {
            return (T) Double.valueOf(v);
        } else if (sample instanceof Float) {
            return (T) Float.valueOf(v);
        } else if (sample instanceof Long) {
            return (T) Long.valueOf(v);
        }
        return (T) Integer.valueOf((int) v);
    }

    private float xOf(long value) {
        float width = getWidth() - 2 * THUMB_RADIUS;
        long span = absoluteMax - absoluteMin;
        // With a view 248 wide and range 0 to 100, value 25 sits at 24 + 200 × 25 / 100 = 74; a
        // zero span puts every value at the left end.
        return THUMB_RADIUS + (span == 0 ? 0 : width * (value - absoluteMin) / span);
    }

    private long valueAt(float x) {
        float width = getWidth() - 2 * THUMB_RADIUS;
        // A view not yet laid out has no track, so any touch reads as the low end.
        if (width <= 0) {
            return absoluteMin;
        }
        // The inverse of xOf, clamped and rounded: x 74 in that view gives 25, and touches past
        // either end give that end.
        float ratio = Math.max(0, Math.min(1, (x - THUMB_RADIUS) / width));
        return absoluteMin + Math.round(ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = THUMB_RADIUS * 4;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One Paint draws every part, so its colour is set before each part; the labels go 24
        // pixels above the track.
        float y = getHeight() * 2 / 3f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(6);
        canvas.drawLine(THUMB_RADIUS, y, getWidth() - THUMB_RADIUS, y, paint);
        paint.setColor(0xFF45C1F5);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint);
        canvas.drawCircle(xOf(selectedMin), y, THUMB_RADIUS / 2f, paint);
        canvas.drawCircle(xOf(selectedMax), y, THUMB_RADIUS / 2f, paint);
        if (valueDisplayer != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(THUMB_RADIUS);
            String min = valueDisplayer.format(toT(selectedMin));
            String max = valueDisplayer.format(toT(selectedMax));
            float minWidth = paint.measureText(min);
            float maxWidth = paint.measureText(max);
            // each value centred over its thumb, kept inside the bar and beside the other, so both are read whole
            float gap = THUMB_RADIUS / 2f;
            float minLeft = Math.max(0, xOf(selectedMin) - minWidth / 2);
            float maxLeft = Math.min(getWidth() - maxWidth, Math.max(minLeft + minWidth + gap, xOf(selectedMax) - maxWidth / 2));
            // Labels that still overlap pull the min label left: in a view 300 wide, with labels
            // 40 wide and thumbs at 280 and 290, the max label stays at 260 and the min label
            // moves to 208.
            minLeft = Math.max(0, Math.min(minLeft, maxLeft - gap - minWidth));
            canvas.drawText(min, minLeft, y - THUMB_RADIUS, paint);
            canvas.drawText(max, maxLeft, y - THUMB_RADIUS, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; of two that stand together, the max one for a press right of them
                float toMin = Math.abs(event.getX() - xOf(selectedMin));
                float toMax = Math.abs(event.getX() - xOf(selectedMax));
                draggingMin = toMin < toMax || (toMin == toMax && event.getX() <= xOf(selectedMin));
                break;
            // Only moves change a value, each clamped between the range end and the other thumb.
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    selectedMin = clamp(value, absoluteMin, selectedMax);
                } else {
                    selectedMax = clamp(value, selectedMin, absoluteMax);
                }
                invalidate();
                break;
            // Reported once per gesture, even if nothing moved; a cancelled gesture falls to
            // default and reports nothing.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            default:
                break;
        }
        return true;
    }
}
