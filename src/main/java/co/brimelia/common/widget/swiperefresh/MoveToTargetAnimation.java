/*
 * Moves the header container linearly from layout.from toward a target top. The target is
 * spinnerFinalOffset, reduced by |originalOffsetTop| unless a custom start is in use.
 */
package co.brimelia.common.widget.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToTargetAnimation extends Animation {
    final SuperSwipeRefreshLayout layout;

    MoveToTargetAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(listener);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int endTarget = 0;
        if (!layout.usingCustomStart) {
            endTarget = (int) (layout.spinnerFinalOffset - Math.abs(layout.originalOffsetTop));
        } else {
            endTarget = (int) (layout.spinnerFinalOffset);
        }

        int targetTop = (layout.from + (int) ((endTarget - layout.from) * interpolatedTime));
        int offset = targetTop - layout.headViewContainer.getTop();
        // setTargetOffsetTopAndBottom takes a delta: from -40, target 60 and time 0.5 give top 10,
        // minus the current top.
        layout.setTargetOffsetTopAndBottom(offset, false /* requires update */);
    }
}
