/*
 * Dialog button listener that always dismisses the dialog and then, only when finishOnClick was
 * set, finishes the stored activity; the owner manager is kept but never read here.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityFinishClickListener implements
    DialogInterface.OnClickListener {

  final DialogManager owner;
  final boolean finishOnClick;
  final Activity activity;

  ActivityFinishClickListener(DialogManager owner,
      boolean finishOnClick, Activity act) {
    this.owner = owner;
    this.finishOnClick = finishOnClick;
    this.activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog,
      int which) {
    dialog.dismiss();
    if (finishOnClick) {
      activity.finish();
    }
  }
}
