/*
 * Listener for the bar's hide animation; only the end of the animation does anything.
 */
package co.brimelia.ui.routeplan;

import android.view.animation.Animation;

/**
 * Resets the bar to empty once its fade-out has ended.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final RouteVerProBar bar;

    HideAnimationListener(RouteVerProBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Progress returns to 0 only after the fade has finished, so the bar starts empty the next
        // time it is shown.
        bar.progressBar.setProgress(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
