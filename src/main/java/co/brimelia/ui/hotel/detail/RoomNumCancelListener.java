/*
 * Dialog button listener whose click only dismisses the dialog and makes no call into the activity
 * it holds.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

/**
 * Fewer rooms than adults: "no" closes the dialog so more rooms can be chosen.
 */
class RoomNumCancelListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    RoomNumCancelListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
