/*
 * Update listener for the bar's loading animation, driven by a fraction from 0 to 1.
 */
package co.brimelia.ui.routeplan;

import android.animation.ValueAnimator;

/**
 * Moves the bar with the long loading animation, up to 90% of its length, so that the finish
 * animation still has the rest to cover.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RouteVerProBar bar;

    ProgressUpdateListener(RouteVerProBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        // Progress is scaled to 90% of max: with max 100 and fraction 0.5 it sets 45, and at
        // fraction 1 it stops at 90.
        bar.progressBar.setProgress((int) (fraction * bar.progressBar.getMax() * 0.9f));
    }
}
