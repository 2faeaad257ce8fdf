/*
 * Maps animation time to a decaying sine overshoot, 2^(-10t)·sin((t−0.1)·2π/0.4)+1, which gives 0
 * at t=0 and about 1.001 at t=1, with period 0.4.
 */
package co.brimelia.common.widget;

import android.view.animation.Interpolator;

class ElasticInterpolator implements Interpolator {
    final SpringCheckBox checkBox;

    ElasticInterpolator(SpringCheckBox springCheckBox) {
        this.checkBox = springCheckBox;
    }

    @Override
    public float getInterpolation(float input) {
        float factor = 0.4f;
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
