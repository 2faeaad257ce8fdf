/*
 * Button handler for the message dialog CityDurQueryCallback shows on success; it only dismisses,
 * so the dates stay unconfirmed.
 */
package com.brimelia.travel.preference;

import android.content.DialogInterface;

class CityDurDismissListener implements DialogInterface.OnClickListener {
    final CityDurQueryCallback owner;

    CityDurDismissListener(CityDurQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
