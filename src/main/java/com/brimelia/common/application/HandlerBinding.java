/*
 * Pairs a Refreshable with the Handler whose thread should run it; UserApplication posts the
 * refresh of each registered pair whenever a user is set.
 */
package com.brimelia.common.application;

import android.os.Handler;

/**
 * pairs handler to refreshable
 */
public class HandlerBinding {
    private Handler handler;
    private Refreshable callback;

    public HandlerBinding(Handler handler, Refreshable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public Handler getHandler() {
        return handler;
    }

    public Refreshable getCallback() {
        return callback;
    }
}
