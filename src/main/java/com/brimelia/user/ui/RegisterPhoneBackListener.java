/*
 * Click handler on the phone registration screen that only finishes the activity, recording no
 * analytics event.
 */
package com.brimelia.user.ui;

import android.view.View;

class RegisterPhoneBackListener implements View.OnClickListener {
  final RegisterPhoneActivity activity;

  RegisterPhoneBackListener(RegisterPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
