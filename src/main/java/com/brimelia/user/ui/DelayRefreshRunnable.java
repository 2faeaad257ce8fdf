/*
 * When run, starts a RefreshCallback, an inner task of the binding page, to reload the current
 * user.
 */
package com.brimelia.user.ui;

/**
 * Fetches the current user anew for the binding page; a task runs once, so each run makes one.
 */
class DelayRefreshRunnable implements Runnable {
    final AccountBindActivity activity;

    DelayRefreshRunnable(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new RefreshCallback(activity).execute();
    }
}
