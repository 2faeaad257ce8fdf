/*
 * On click, asks the host activity to retry the route, then dismisses the dialog; the activity
 * must implement TrafficErrorListener or the cast throws.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final RouteTrafficErrorDlg dialog;

  RetryClickListener(RouteTrafficErrorDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    TrafficErrorListener cb = (TrafficErrorListener) dialog.getActivity();
    cb.onRetryRoute();
    this.dialog.dismiss();
  }
}
