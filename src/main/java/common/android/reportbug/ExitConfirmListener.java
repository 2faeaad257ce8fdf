/*
 * Handles both buttons of the leave-confirmation dialog after cancelling it: the positive button
 * submits the report, and any other button closes the activity unsent.
 */
package common.android.reportbug;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ReportBugAty activity;

    ExitConfirmListener(ReportBugAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            activity.submit();
        } else {
            activity.finish();
        }
    }
}
