/*
 * A one-shot layout listener that copies the anchor view's measured width into
 * progressView.startOffset and its height into progressView.endOffset once a layout pass has sized
 * the anchor.
 */
package com.brimelia.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class ProgressAnchorListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BrimeliaProgressTextView progressView;
    final View anchorView;

    ProgressAnchorListener(BrimeliaProgressTextView progressView, View anchorView) {
        this.progressView = progressView;
        this.anchorView = anchorView;
    }

	/**
	 * removeOnGlobalLayoutListener exists from API 16, hence the target annotation.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public void onGlobalLayout() {
    	// Unregistering first makes this run for a single layout pass only.
    	anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        progressView.startOffset = anchorView.getWidth();
        progressView.endOffset = anchorView.getHeight();
    }
}
