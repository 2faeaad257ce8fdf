/*
 * On click, tells the host activity to ignore the error, then dismisses; the activity must
 * implement TrafficErrorListener.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
  final RouteTrafficErrorDlg dialog;

  SettingsClickListener(RouteTrafficErrorDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ((TrafficErrorListener)dialog.getActivity()).onIgnoreError();
    this.dialog.dismiss();
  }
}
