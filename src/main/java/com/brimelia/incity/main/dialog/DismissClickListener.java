/*
 * Closes the play-time dialog on click without telling the host activity anything.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ModifyPlayTimeDialog dialog;

    DismissClickListener(ModifyPlayTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
