/*
 * Another dialog button handler that closes its dialog and does nothing else with the stored
 * activity.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

class DismissOnlyDialogListener2 implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    DismissOnlyDialogListener2(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
