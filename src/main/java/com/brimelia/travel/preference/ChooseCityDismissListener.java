/*
 * Dialog button handler that only dismisses the clicked dialog; onClick never uses the stored
 * activity.
 */
package com.brimelia.travel.preference;

import android.content.DialogInterface;

class ChooseCityDismissListener implements DialogInterface.OnClickListener {
    final ChooseCityActivity activity;

    ChooseCityDismissListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
