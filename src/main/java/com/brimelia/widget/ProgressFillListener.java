/*
 * Fills the progress bar from startProgress up to its max. On the final frame it swaps the loading
 * layout for the text view and records the finish time in stopTime.
 */
package com.brimelia.widget;

import android.animation.ValueAnimator;
import android.view.View;

class ProgressFillListener implements ValueAnimator.AnimatorUpdateListener {
    final BrimeliaProgressTextView progressView;
    final int startProgress;

    ProgressFillListener(BrimeliaProgressTextView progressView, int startProgress) {
        this.progressView = progressView;
        this.startProgress = startProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        // Interpolates linearly from startProgress to max; with max 100, start 60 and fraction 0.5
        // this gives 40 × 0.5 + 60 = 80.
        int newProgress = (int) ((progressView.progressBar.getMax() - startProgress) * progress + startProgress);
        progressView.progressBar.setProgress(newProgress);
        if (progress == 1) {
            // The visibility checks keep hideView and showView from running on views already in
            // the target state.
            if (progressView.loadingLayout.getVisibility() == View.VISIBLE)
                progressView.hideView(progressView.loadingLayout);
            if (progressView.textView.getVisibility() == View.INVISIBLE)
                progressView.showView(progressView.textView);
            progressView.stopTime = System.currentTimeMillis();
        }
    }
}
