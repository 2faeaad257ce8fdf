/*
 * Each frame passes 1 minus the interpolated time to setAnimationProgress, so progress runs from 1
 * down to 0, the reverse of ProgressAnimation.
 */
package co.brimelia.common.widget.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReverseProgressAnimation extends Animation {
    final SuperSwipeRefreshLayout layout;

    ReverseProgressAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(1 - interpolatedTime);
    }
}
