/*
 * Handler that runs UserApplication's delayed travel-list saves on the thread that built the
 * Application. On each save message it cancels any earlier save task still running and starts a
 * new one with the message's list.
 */
package com.brimelia.common.application;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.brimelia.travel.entity.TravelList;

import java.util.List;

@SuppressLint("HandlerLeak")
class TravelListHandler extends Handler {

    final UserApplication app;

    TravelListHandler(UserApplication app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UserApplication.MSG_SAVE_TRAVEL_LIST:
                // Only the newest task is kept in the shared travelLoadTask field; an older
                // unfinished one is cancelled with interruption.
                if (this.app.travelLoadTask != null && !this.app.travelLoadTask.isCancelled()) {
                    this.app.travelLoadTask.cancel(true);
                }
                this.app.travelLoadTask = new SaveTravelListTask();
                this.app.travelLoadTask.execute((List<TravelList>)(msg.obj));
                break;
        }
    }
}
