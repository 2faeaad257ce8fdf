/*
 * Cancel listener that clears dialogShowing so DialogManager.showDialog can open a new dialog.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;

class ResetDialogFlagListener implements
    DialogInterface.OnCancelListener {
  final DialogManager owner;

  ResetDialogFlagListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(
      DialogInterface dialog) {
    owner.dialogShowing = false;
  }
}
