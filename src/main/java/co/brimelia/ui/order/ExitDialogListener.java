/*
 * Exit confirmation handler: every button dismisses the dialog, and only the positive button also
 * closes the contact screen.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateContactAty activity;
    ExitDialogListener(OrderCreateContactAty a) {
        activity = a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            activity.finish();
        }
    }
}
