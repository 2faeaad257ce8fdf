/*
 * Dialog button listener that dismisses the dialog and then has the activity's presenter submit
 * the current selection.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

/**
 * Fewer rooms than adults: "yes" keeps the choice and submits it.
 */
class RoomShortageConfirmListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    RoomShortageConfirmListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs after dismiss, so the dialog is gone before submitting starts.
        activity.presenter.submitSelection();
    }
}
