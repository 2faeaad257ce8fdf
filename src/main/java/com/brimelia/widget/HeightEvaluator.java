/*
 * Interpolates linearly from start to end: from 0 to 1 a fraction of 0.4 gives 0.4, and from 1 to
 * 0 it gives 0.6.
 */
package com.brimelia.widget;

import android.animation.TypeEvaluator;

/**
 * The share of its full height an AnimationLinearLayout shows at a point of its animation.
 */
class HeightEvaluator implements TypeEvaluator<Float> {

    final AnimationLinearLayout layout;

    HeightEvaluator(AnimationLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return startValue + fraction * (endValue - startValue);
    }
}
