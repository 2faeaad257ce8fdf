/*
 * Draws a grey full ring under a blue arc whose sweep follows progress; setProgress clamps and
 * redraws, and animateProgressTo runs a ValueAnimator that calls setProgress on each frame.
 */
package com.brimelia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels turned into screen pixels, so the ring keeps its
        // thickness on every screen density.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** Moves the ring from its progress to the given one in a short animation. */
    public void animateProgressTo(int target) {
        // The target is clamped as in setProgress; the animation runs 800 ms from the current
        // value.
        ValueAnimator animator = ValueAnimator.ofInt(progress, Math.max(0, Math.min(MAX, target)));
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke, which is centred on the oval's edge; without the inset, the
        // ring's outer half would be cut off at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF486CDC);
        // -90 degrees is the top and sweeps run clockwise: progress 25 sweeps 90 degrees, and the
        // float maths turns 33 into 118.8.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
