/*
 * Click handler for a dialog button that simply dismisses the dialog; the held activity is not
 * used.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    DismissDialogListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
