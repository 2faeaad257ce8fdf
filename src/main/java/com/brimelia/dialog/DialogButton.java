/*
 * Pairs a button TextView with the DialogInterface listener to run and the id passed to it. The
 * view starts hidden; null text keeps it hidden, while any non-null text, even empty, shows it.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class DialogButton {
  TextView textView;
  DialogInterface.OnClickListener listener;
  int buttonId;

  public DialogButton(TextView textView, OnClickListener listener, int id) {
    this.textView = textView;
    this.buttonId = id;
    // The view's click listener is the dialog's shared one, which looks this button up by view id.
    textView.setOnClickListener(listener);
    textView.setVisibility(View.GONE);
  }

  public void setText(CharSequence text) {
    if (text == null) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    }
  }
}
