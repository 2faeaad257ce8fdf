/*
 * Update listener for RouteVerProBar's finish animation; the animated value is a fraction from 0
 * to 1.
 */
package co.brimelia.ui.routeplan;

import android.animation.ValueAnimator;

/**
 * Runs the bar from where it stood to its end, then hides it.
 */
class FinishUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RouteVerProBar bar;
    final int startProgress;

    FinishUpdateListener(RouteVerProBar bar, int startProgress) {
        this.bar = bar;
        this.startProgress = startProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        int max = bar.progressBar.getMax();
        // Progress fills the remaining gap: with max 100, start 90 and fraction 0.5, it sets 95.
        bar.progressBar.setProgress(startProgress + (int) ((max - startProgress) * fraction));
        // On the last frame it records the stop time and hides the bar.
        if (fraction >= 1f) {
            bar.stoppedTime = System.currentTimeMillis();
            bar.hideView(bar.progressBar);
        }
    }
}
