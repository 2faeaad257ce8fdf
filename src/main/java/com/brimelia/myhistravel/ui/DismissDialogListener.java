/*
 * Dialog button handler that only dismisses the dialog. openCreatePlan uses it for the cancel
 * button of the trip-limit dialog.
 */
package com.brimelia.myhistravel.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final TravelListFragment fragment;

    DismissDialogListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
