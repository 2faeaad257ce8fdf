/*
 * Drives the load-more dots from a background thread by sending timed messages to the view's
 * LoadingHandler. Each pass sends nine messages over 640 ms, lighting dot 1, then 2, then 3 with
 * overlaps, and ends with all three off.
 */
package co.brimelia.common.widget.swiperefresh;

class LoadingRunnable implements Runnable {
    final BrimeliaLoadmoreView loadmoreView;

    LoadingRunnable(BrimeliaLoadmoreView loadmoreView) {
        this.loadmoreView = loadmoreView;
    }

    @Override
    public void run() {
        try {
            // stopped is checked only here at the top, so after a stop the current pass still
            // completes.
            while (!loadmoreView.stopped) {
                loadmoreView.handler.obtainMessage(1, 0).sendToTarget();
                Thread.sleep(120);
                loadmoreView.handler.obtainMessage(2, 0).sendToTarget();
                Thread.sleep(80);
                loadmoreView.handler.obtainMessage(1, 1).sendToTarget();
                Thread.sleep(40);
                loadmoreView.handler.obtainMessage(3, 0).sendToTarget();
                Thread.sleep(80);
                loadmoreView.handler.obtainMessage(2, 1).sendToTarget();
                Thread.sleep(80);
                loadmoreView.handler.obtainMessage(1, 0).sendToTarget();
                Thread.sleep(40);
                loadmoreView.handler.obtainMessage(3, 1).sendToTarget();
                Thread.sleep(80);
                loadmoreView.handler.obtainMessage(2, 0).sendToTarget();
                Thread.sleep(120);
                loadmoreView.handler.obtainMessage(3, 0).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
