/*
 * Dialog button listener that only calls the overview's goHome; the dialog and the button index
 * are not read, so it acts the same on any button.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Don't save, asked on leaving: the app goes home.
 */
class CardNumberWatcher implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    CardNumberWatcher(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goHome();
    }
}
