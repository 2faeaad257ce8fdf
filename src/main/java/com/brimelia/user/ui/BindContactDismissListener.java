/*
 * Dialog button handler on the contact-binding screen that only closes its dialog, whichever
 * button was pressed.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

class BindContactDismissListener implements DialogInterface.OnClickListener {
  final RegisterBindContactInfoActivity activity;

  BindContactDismissListener(RegisterBindContactInfoActivity ctx) {
    this.activity = ctx;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
