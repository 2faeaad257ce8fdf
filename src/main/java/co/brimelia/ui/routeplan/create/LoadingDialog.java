/*
 * Gives the route-creation screen a loading dialog based on TimedTipDialog, where startLoading is
 * the one entry point and only calls the inherited show2.
 */
package co.brimelia.ui.routeplan.create;

import android.content.Context;

import co.brimelia.ui.datepicker.TimedTipDialog;

/**
 * The dialog shown while a new route is planned: the timed tips, kept up for their minimum time.
 */
public class LoadingDialog extends TimedTipDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void startLoading() {
        show2();
    }
}
