/*
 * Button handler for the non-cancellable query-failure dialog. It only dismisses the dialog, and
 * no retry follows.
 */
package co.brimelia.ui.orderpay;

import android.content.DialogInterface;

class QueryFailDismissListener implements DialogInterface.OnClickListener {
    final BrimeliaOrderPayAty activity;

    QueryFailDismissListener(BrimeliaOrderPayAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
