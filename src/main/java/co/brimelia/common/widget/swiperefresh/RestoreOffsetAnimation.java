/*
 * Each frame shrinks the scale linearly from startingScale to zero and moves the header toward its
 * start: startingScale 0.8 at time 0.25 gives 0.6.
 */
package co.brimelia.common.widget.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RestoreOffsetAnimation extends Animation {
    final SuperSwipeRefreshLayout layout;

    RestoreOffsetAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float targetTop = layout.startingScale + (-layout.startingScale * interpolatedTime);
        layout.setAnimationProgress(targetTop);
        layout.moveToStart(interpolatedTime);
    }
}
