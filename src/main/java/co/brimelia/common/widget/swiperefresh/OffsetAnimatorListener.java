/*
 * On every frame, stores the animator's Integer value as the layout's pushDistance and repositions
 * the footer; the animator must produce Integer values for the cast to succeed.
 */
package co.brimelia.common.widget.swiperefresh;

import android.animation.ValueAnimator;

class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SuperSwipeRefreshLayout layout;

    OffsetAnimatorListener(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        this.layout = superSwipeRefreshLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.pushDistance = (Integer) animation.getAnimatedValue();
        layout.updateFooterViewPosition();
    }
}
