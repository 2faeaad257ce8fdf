/*
 * Builds a tip dialog from the dialog_buy_tip layout and exposes it through ManagedDialog, whose
 * four methods each delegate to the wrapped AlertDialog. The buy and close listeners receive this
 * wrapper and dismiss the AlertDialog through its package-private field.
 */
package co.brimelia.ui.order;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import co.brimelia.ui.base.AlertDialogBuilder;
import com.brimelia.R;
import com.brimelia.dialog.ManagedDialog;

public class BuyTipDialog implements ManagedDialog {

    /**
     * Package-private so that BuyClickListener and BuyTipCloseListener can dismiss it directly.
     */
    AlertDialog dialog;

    public BuyTipDialog(Activity activity) {
        // Inflated without a parent because the view is handed to the dialog builder below as its
        // whole content.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_buy_tip, null, false);
        view.findViewById(R.id.buyButton).setOnClickListener(new BuyClickListener(this, activity));

        View close = view.findViewById(R.id.buyTipClose);
        close.setOnClickListener(new BuyTipCloseListener(this, activity));

        // The listeners are wired before this assignment, but they only read the field when
        // clicked, which is after it is set.
        dialog = new AlertDialogBuilder(activity, R.style.app_theme_trans_dialog).setView(view).create();
    }

    @Override
    public void show2() {
        dialog.show();
    }

    @Override
    public void setCancelable2(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

}
