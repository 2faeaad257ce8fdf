/*
 * After dismissing the dialog, the positive button reloads the order and, outside the traveler
 * page, also opens the verify source screen. Any other button goes to route detail.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;
import co.brimelia.ui.verify.VerSourceAty;

class VerifySourceDialogListener implements DialogInterface.OnClickListener {

    final BaseOrderAty activity;

    VerifySourceDialogListener(BaseOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (-1 == which) {// 重新
            // Unlike the retry dialog in BaseOrderDialogListener, this reload passes true.
            BaseOrderAty.reloadOrder(activity, true);
            if (!BaseOrderAty.isTravelerPage(activity)) {
                VerSourceAty.start(activity);
            }
        } else {
            RouteDetailAty.start(activity);
        }
    }

}
