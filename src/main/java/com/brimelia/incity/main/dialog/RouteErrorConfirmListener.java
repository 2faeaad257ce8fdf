/*
 * On confirm, tells the host activity, which must implement TrafficErrorListener, that the route
 * error was dismissed, then closes the dialog.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class RouteErrorConfirmListener implements View.OnClickListener {

    final RouteTrafficErrorDlg dialog;

    RouteErrorConfirmListener(RouteTrafficErrorDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((TrafficErrorListener) this.dialog.getActivity()).onErrorDismissed();
        this.dialog.dismiss();
    }
}
