/*
 * Feeds the interpolated time, rising from 0 to 1, straight into setAnimationProgress on each
 * frame; ReverseProgressAnimation runs the same value backwards.
 */
package co.brimelia.common.widget.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {
    final SuperSwipeRefreshLayout layout;

    ProgressAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(interpolatedTime);
    }
}
