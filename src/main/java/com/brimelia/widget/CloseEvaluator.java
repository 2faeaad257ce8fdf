/*
 * Returns endValue minus the linear step from start to end: with start 0 and end 1, fraction 0
 * gives 1, fraction 0.25 gives 0.75 and fraction 1 gives 0.
 */
package com.brimelia.widget;

import android.animation.TypeEvaluator;

/**
 * Slides a swipe row's content from open (1) back to closed (0).
 */
class CloseEvaluator implements TypeEvaluator<Float> {

    final ClickSwipeOptionRelativeLayout layout;

    CloseEvaluator(ClickSwipeOptionRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return endValue - (startValue + fraction * (endValue - startValue));
    }
}
