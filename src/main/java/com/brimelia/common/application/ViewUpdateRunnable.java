/*
 * Runnable that UserApplication.refreshBindings posts to a binding's handler; running it calls the
 * binding's refresh on that handler's thread.
 */
package com.brimelia.common.application;

class ViewUpdateRunnable implements Runnable {

    final UserApplication app;
    final HandlerBinding binding;

    ViewUpdateRunnable(UserApplication app, HandlerBinding binding) {
        this.app = app;
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.getCallback().refresh();
    }
}
