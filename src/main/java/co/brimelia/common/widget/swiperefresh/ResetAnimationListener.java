/*
 * Chains a second step: when the reset animation ends and the layout is not in scale mode, it
 * starts the scale-down animation with no listener.
 */
package co.brimelia.common.widget.swiperefresh;

import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener {
    final SuperSwipeRefreshLayout layout;

    ResetAnimationListener(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!layout.scale) {
            layout.startScaleDownAnimation(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
