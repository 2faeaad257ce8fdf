/*
 * Receiver that UserApplication registers for system locale change broadcasts.
 */
package com.brimelia.common.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResumeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
