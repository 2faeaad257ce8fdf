/*
 * Handles the second, open-ended phase started by ProgressAnimListener, moving the bar from about
 * 80% toward 100% of max through the outer listener's progressView.
 */
package com.brimelia.widget;

import android.animation.ValueAnimator;

 class ProgressPulseListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressAnimListener outerListener;

    ProgressPulseListener(ProgressAnimListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        // Once the bar is full, for example after a fill animation, frames stop writing so the bar
        // is not pulled back below max.
        if (outerListener.progressView.progressBar.getMax() != outerListener.progressView.progressBar.getProgress()) {
            // With max 100 and fraction 0.25 this gives about 80 + 5 = 85.
            outerListener.progressView.progressBar.setProgress((int) (progress * outerListener.progressView.progressBar.getMax() * 0.19999999f + outerListener.progressView.progressBar.getMax() * 0.8f));
        }
    }
}
