/*
 * Dialog button handler on the personal settings screen that opens the email-binding screen
 * pre-filled with the current user's email, then closes the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimelia.common.application.UserApplication;

class ChangeEmailDialogListener implements DialogInterface.OnClickListener {
  final PersonalSettingFragment fragment;

  ChangeEmailDialogListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialoginterface, int i) {
    Intent intent = new Intent(this.fragment.getActivity(), PersonalCenterBindEmailActivity.class);
    // The changeContact action marks an edit of an existing email, where the settings rows use
    // setContact when none is set.
    intent.putExtra("action", "changeContact");
    intent.putExtra("contact_info", UserApplication.getInstance().getCurrentUser().getEmail());
    this.fragment.startActivity(intent);
    dialoginterface.dismiss();
  }
}
