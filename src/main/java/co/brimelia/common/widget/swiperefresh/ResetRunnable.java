/*
 * A Runnable that calls resetTargetLayout on the layout when a handler or view runs it.
 */
package co.brimelia.common.widget.swiperefresh;

class ResetRunnable implements Runnable {
    final SuperSwipeRefreshLayout layout;

    ResetRunnable(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.resetTargetLayout();
    }
}
