/*
 * Dialog button handler for the contact-binding screen; whichever button fires it, it only
 * dismisses the dialog it belongs to.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

class BindContactCancelListener implements DialogInterface.OnClickListener {
  final RegisterBindContactInfoActivity activity;

  BindContactCancelListener(RegisterBindContactInfoActivity ctx) {
    this.activity = ctx;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
