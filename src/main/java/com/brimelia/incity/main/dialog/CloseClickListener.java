/*
 * Click listener that only dismisses the route traffic error dialog it was built with.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final RouteTrafficErrorDlg dialog;

  CloseClickListener(RouteTrafficErrorDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
