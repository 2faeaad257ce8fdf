/*
 * Runs when the footer push animation ends. A positive trigger with a registered listener marks
 * the layout as loading more and calls onLoadMore. Otherwise the target layout is reset and
 * loadingMore cleared.
 */
package co.brimelia.common.widget.swiperefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoadMoreAnimatorListener extends AnimatorListenerAdapter {
    final SuperSwipeRefreshLayout layout;
    final int trigger;

    LoadMoreAnimatorListener(SuperSwipeRefreshLayout layout, int trigger) {
        this.layout = layout;
        this.trigger = trigger;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A trigger of zero or less, or no listener, takes the reset path.
        if (trigger > 0 && null != layout.loadMoreListener) {
            layout.loadingMore = true;
            layout.loadMoreListener.onLoadMore();
        } else {
            layout.resetTargetLayout();
            layout.loadingMore = false;
        }
    }
}
