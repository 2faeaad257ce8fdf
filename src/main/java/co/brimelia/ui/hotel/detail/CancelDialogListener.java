/*
 * Click handler that only dismisses the dialog it is attached to; the stored activity is not used
 * in onClick.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    CancelDialogListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
