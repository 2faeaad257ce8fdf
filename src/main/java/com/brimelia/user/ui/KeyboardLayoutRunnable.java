/*
 * Runnable posted by the phone keyboard listener after the keyboard hides; it makes the
 * user_phone_third view visible again.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

class KeyboardLayoutRunnable implements Runnable {
  final PhoneKeyboardLayoutListener listener;

  KeyboardLayoutRunnable(PhoneKeyboardLayoutListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    this.listener.activity.findViewById(R.id.user_phone_third).setVisibility(View.VISIBLE);
  }
}
