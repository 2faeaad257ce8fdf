/*
 * An Animation that hands each frame's interpolated time to SuperSwipeRefreshLayout.moveToStart;
 * the layout's method computes the position, and this class only drives the timing.
 */
package co.brimelia.common.widget.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class FinishAnimation extends Animation {
    final SuperSwipeRefreshLayout layout;

    FinishAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        this.layout = superSwipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.moveToStart(interpolatedTime);
    }
}
