/*
 * Button listener that only dismisses the dialog, whichever button was pressed, and changes no
 * other state.
 */
package co.brimelia.ui.user;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final UserTravelListFg fragment;

    DialogDismissListener(UserTravelListFg fg) {
        this.fragment = fg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
