/*
 * Button listener used by DialogManager.showDialog: dismissing through CustomAlertDialog also
 * cancels the dialog and resets the manager's flag, then the activity is finished when
 * finishOnClick is set.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class OwnerFinishClickListener implements
    DialogInterface.OnClickListener {
  final DialogManager owner;
  final boolean finishOnClick;
  final Activity activity;

  OwnerFinishClickListener(
      DialogManager owner, boolean finishOnClick,
      Activity activity) {
    this.owner = owner;
    this.finishOnClick = finishOnClick;
    this.activity = activity;
  }

  @Override
  public void onClick(
      DialogInterface dialog,
      int which) {
    dialog.dismiss();
    if (finishOnClick) {
      activity.finish();
    }
  }
}
