/*
 * Keyboard action handler on the set-password screen that treats the IME Go key as a tap on the
 * submit button, only while that button is enabled.
 */
package com.brimelia.user.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
  final SetPasswordActivity activity;

  PasswordEditorActionListener(SetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_GO){
      if (activity.submitButton.isEnabled()){
        activity.submitButton.performClick();
      }
      // Go counts as handled even with submit disabled, so no default action follows; any other
      // action returns false.
      handled = true;
    }
    return handled;
  }
}
