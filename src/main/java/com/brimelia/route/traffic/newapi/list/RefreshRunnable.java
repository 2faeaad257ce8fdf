/*
 * Posted by FilterLoadCallback; when run, it shows the view's warning.
 */
package com.brimelia.route.traffic.newapi.list;

class RefreshRunnable implements Runnable {
    final FilterLoadCallback callback;

    RefreshRunnable(FilterLoadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.view.showWarning();
    }
}
