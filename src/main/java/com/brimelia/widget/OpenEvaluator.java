/*
 * Interpolates linearly from startValue to endValue: from 0 to 1, fraction 0.25 gives 0.25, so the
 * content opens in step with the animation.
 */
package com.brimelia.widget;

import android.animation.TypeEvaluator;

/**
 * Slides a swipe row's content from closed (0) to open (1).
 */
class OpenEvaluator implements TypeEvaluator<Float> {

    final ClickSwipeOptionRelativeLayout layout;

    OpenEvaluator(ClickSwipeOptionRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return startValue + fraction * (endValue - startValue);
    }
}
