/*
 * Dialog button handler for the personal settings screen that does nothing but dismiss the dialog
 * it belongs to.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

  class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final PersonalSettingFragment fragment;

    DismissDialogListener2(PersonalSettingFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
      dialoginterface.dismiss();
    }
  }
