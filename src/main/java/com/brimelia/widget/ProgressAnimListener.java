/*
 * Drives the first phase of the progress bar, mapping the animated fraction onto 0–80% of the
 * bar's max. When the fraction reaches 1, it calls stopAnimations() and starts
 * progressView.fastAnimator, whose frames ProgressPulseListener handles.
 */
package com.brimelia.widget;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

 class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final BrimeliaProgressTextView progressView;

    ProgressAnimListener(BrimeliaProgressTextView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        // For example, with max 100 and fraction 0.5 the bar is set to 40.
        progressView.progressBar.setProgress((int) (progress * progressView.progressBar.getMax() * 0.8f));
        if (progress == 1) {
            progressView.stopAnimations();
            progressView.fastAnimator = ValueAnimator.ofFloat(0, 1);
            // A strong deceleration combined with a huge duration makes the second phase creep
            // ever more slowly toward its end.
            progressView.fastAnimator.setInterpolator(new DecelerateInterpolator(10));
            progressView.fastAnimator.setDuration(Integer.MAX_VALUE);
            progressView.fastAnimator.addUpdateListener(new ProgressPulseListener(this));
            progressView.fastAnimator.start();
        }
    }
}
