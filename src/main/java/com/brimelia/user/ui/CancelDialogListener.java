/*
 * Dialog button handler for the personal settings screen that only closes the dialog it was
 * attached to.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final PersonalSettingFragment fragment;

  CancelDialogListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
  }
}
