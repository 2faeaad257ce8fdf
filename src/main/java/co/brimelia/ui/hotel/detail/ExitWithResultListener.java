/*
 * Dialog button handler that logs, closes the dialog, returns the result intent built by the
 * activity with RESULT_OK and finishes the activity.
 */
package co.brimelia.ui.hotel.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brimelia.incity.util.Logger;

class ExitWithResultListener implements DialogInterface.OnClickListener {
    final HotelDetailActivity activity;

    ExitWithResultListener(HotelDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.log("in here");
        dialog.dismiss();
        Intent intent = activity.buildResultIntent(true);
        // setResult must come before finish for the result to reach the calling activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
