/*
 * Passes the screen-off and screen-on broadcasts to the OrderTimer singleton and ignores every
 * other action.
 */
package com.brimelia.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the order countdown when the screen goes off and on, so the time spent off is counted at
 * once when it comes back.
 */
public class BrimeliaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The platform delivers these two actions only to receivers registered in code, not to
        // those declared in the manifest.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            OrderTimer.get().onScreenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            OrderTimer.get().onScreenOn();
        }
    }
}
