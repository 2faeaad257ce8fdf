/*
 * Text dialog that shows its underlying dialog with the localized loading text from the
 * application resources, and dismisses that same dialog directly.
 */
package com.brimelia.incity.main.dialog;

import android.content.Context;

import co.brimelia.ui.datepicker.TextSwitchDialog;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

public class LoadingDialog extends TextSwitchDialog {
  public LoadingDialog(Context context) {
    super(context);
  }

  public void show() {
    getDialog().show();
    setText(UserApplication.getInstance().getString(R.string.common_loading));
  }

  @Override
  public void dismiss() {
    getDialog().dismiss();
  }
}
