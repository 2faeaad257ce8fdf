/*
 * Dialog button listener that only calls the overview's goHome; no save call is made, and the
 * dialog and button index are ignored.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Don't save, asked while a change is checked: the app goes home.
 */
class SaveOnLoadNoListener implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    SaveOnLoadNoListener(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goHome();
    }
}
