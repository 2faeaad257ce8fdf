/*
 * Clears networkDialogShowing when the text dialog is cancelled; the error and login dialogs share
 * this flag.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;

class ResetNetworkFlagListener implements
    DialogInterface.OnCancelListener {
  final DialogManager owner;

  ResetNetworkFlagListener(DialogManager owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(
      DialogInterface dialog) {
    owner.networkDialogShowing = false;
  }
}
