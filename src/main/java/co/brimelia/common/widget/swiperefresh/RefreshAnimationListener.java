/*
 * Finishes a header animation of SuperSwipeRefreshLayout. Start clears animationFinished and end
 * sets it. At the end, a refreshing layout may start the default progress view on its own thread
 * and notify the refresh listener. A layout that is not refreshing hides the header and restores
 * its scale or offset instead.
 */
package co.brimelia.common.widget.swiperefresh;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {
    final SuperSwipeRefreshLayout layout;

    RefreshAnimationListener(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        this.layout = superSwipeRefreshLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.animationFinished = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.animationFinished = true;
        if (layout.refreshing) {
            if (layout.notifyRefreshListener) {
                if (layout.usingDefaultHeader) {
                    ViewCompat.setAlpha(layout.defaultProgressView, 1.0f);
                    layout.defaultProgressView.setOnDraw(true);
                    // defaultProgressView runs as a Runnable on a new thread each time this branch
                    // is reached.
                    new Thread(layout.defaultProgressView).start();
                }
                if (null != layout.refreshListener) {
                    layout.refreshListener.onRefresh();
                }
            }
        } else {
            layout.headViewContainer.setVisibility(View.GONE);
//                    当恢复值的执行开始之前执行这一行
            if (layout.scale) {
                layout.setAnimationProgress(0);
            } else {
                // Passes the distance back to originalOffsetTop as a delta; the actual top is then
                // read again below.
                layout.setTargetOffsetTopAndBottom(layout.originalOffsetTop - layout.currentTargetOffsetTop, true);
            }
            layout.currentTargetOffsetTop = layout.headViewContainer.getTop();
            layout.updateListenerCallBack();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
