package com.lee.wheel.widget;

import android.os.Handler;

/**
 * Reposts itself each run, so fireOnSelected waits until dataChanged is cleared.
 */
class PendingLayoutHandler extends Handler implements Runnable {
	final TosAdapterView adapterView;

	PendingLayoutHandler(TosAdapterView adapterView){
		this.adapterView = adapterView;
	}
    public void run() {
        // Retry until the pending data change has been handled
        if (adapterView.dataChanged) {
        	post(this);
        } else {
        	adapterView.fireOnSelected();
        }
    }
}
