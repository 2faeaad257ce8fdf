/*
 * Receives the ready signal from PageFinishedClient on the map's handler thread. Message 1 marks
 * the map ready and runs every queued script, oldest first; other messages are ignored.
 */
package com.telneza.webmap;

import android.os.Handler;
import android.os.Message;

class RouteHandler extends Handler {
    final GoogleWebMap map;

    RouteHandler(GoogleWebMap googleWebMap) {
        this.map = googleWebMap;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                synchronized (this.map.ready) {
                    // Ready is set before draining, so later runOrQueue calls execute directly
                    // instead of queueing.
                    this.map.ready = true;
                    while (!this.map.pendingScripts.isEmpty()) {
                        this.map.executeScript(this.map.pendingScripts.remove(0));
                    }
                }
                return;
            default:
                return;
        }
    }
}
