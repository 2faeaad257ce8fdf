/*
 * Dialog button handler that dismisses the dialog, then calls retry on the activity's presenter.
 */
package co.brimelia.ui.hotel.detail;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    RetryDialogListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.presenter.retry();
    }
}
