/*
 * Dialog button handler for the same-city warning from ChinaCityItemClickListener; it only
 * dismisses the dialog and never reads its owner.
 */
package com.brimelia.travel.preference;

import android.content.DialogInterface;

class ChinaCityDismissListener implements DialogInterface.OnClickListener {
    final ChinaCityItemClickListener owner;

    ChinaCityDismissListener(ChinaCityItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
