/*
 * Dialog button handler that first tells the activity's presenter to confirm, then closes the
 * dialog.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

class ConfirmNotifyDialogListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    ConfirmNotifyDialogListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.confirm();
        dialog.dismiss();
    }
}
