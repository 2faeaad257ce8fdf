/*
 * Closes the route error dialog without notifying the host activity, unlike the confirm listener.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class RouteErrorDismissListener implements View.OnClickListener {

    final RouteTrafficErrorDlg dialog;

    RouteErrorDismissListener(RouteTrafficErrorDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
