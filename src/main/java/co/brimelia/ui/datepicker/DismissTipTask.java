/*
 * Ends the tip dialog's minimum display time: marks time as up and, if dismiss was requested while
 * the dialog still shows, closes it now.
 */
package co.brimelia.ui.datepicker;

import android.os.Handler;

class DismissTipTask implements Runnable {
    final TimedTipDialog owner;
    final Handler handler;

    DismissTipTask(TimedTipDialog owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        owner.timeUp = true;
        if (owner.dismissRequested && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            owner.dismissRequested = false;
        }
        handler.removeCallbacks(this);
    }
}
