/*
 * Handles the order retry dialog. After dismissing it, the positive button reloads the order and
 * any other choice cancels it through the order manager.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

class BaseOrderDialogListener implements DialogInterface.OnClickListener {

    final BaseOrderAty activity;

    BaseOrderDialogListener(BaseOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (-1 == which) {// 重新
            BaseOrderAty.reloadOrder(activity, false);
        } else {
            activity.orderManager.cancel();
        }
        // The reference is cleared in both branches, so the activity no longer holds the dismissed
        // dialog.
        activity.loadingDialog2 = null;
    }

}
