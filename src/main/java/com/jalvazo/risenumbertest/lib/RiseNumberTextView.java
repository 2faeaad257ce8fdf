/*
 * Animates the text from a start value to a target value with a ValueAnimator, one formatted value
 * per frame. Callers set the start with setStartNumber, the length with setDuration and the target
 * with one of the withNumber overloads, then call start. Each animated value goes through show,
 * and the end listener is told from inside the update callback on the frame whose fraction reaches
 * 1. The withNumber overload called last decides the format.
 */
package com.jalvazo.risenumbertest.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A number that counts up (or down) from its start number to the target number when started.
 * Whole numbers show without decimals, others with two.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    /** Told when the count has reached the target number. */
    public interface EndListener {
        void onEndFinish();
    }

    /**
     * Target value. It is written only by the withNumber overloads and is 0 until one of them
     * runs.
     */
    private float number;
    private float startNumber;
    /**
     * Set by whichever withNumber overload ran last. It defaults to true, so a count with no
     * target set shows rounded whole numbers.
     */
    private boolean whole = true;
    private long duration = 1000;
    private ValueAnimator animator;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void start() {
        // Stops any running count first, so a second start does not leave two animators writing
        // the text at once.
        cancel();
        animator = ValueAnimator.ofFloat(startNumber, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                show(value);
                // The end notice rides on the update callback, not an animator listener, and fires
                // on the frame whose fraction is at least 1, which is the last frame of a full
                // run.
                if (animation.getAnimatedFraction() >= 1f && endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** The target number, the one shown once the count ends. */
    public float getNumber() {
        return number;
    }

    /**
     * Takes an int but stores it as a float, so a fractional start cannot be set here.
     */
    public RiseNumberTextView setStartNumber(int startNumber) {
        this.startNumber = startNumber;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        this.whole = false;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        this.whole = true;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.endListener = callback;
    }

    private void show(float value) {
        // Examples: with whole true, 12.6 shows "13"; with whole false, 3.14159 shows "3.14".
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        setText(whole ? String.valueOf(Math.round(value)) : String.format("%.2f", value));
    }
}
