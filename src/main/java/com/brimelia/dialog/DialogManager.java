/*
 * Lazily created singleton that shows one-off alert dialogs for generic messages, network errors
 * and expired logins. Two flags, dialogShowing and networkDialogShowing, keep a second dialog of
 * the same group from opening while one is up. Each dialog's cancel listener clears its flag;
 * because CustomAlertDialog.dismiss cancels the underlying Dialog, a button press that dismisses
 * also clears the flag. The text, network-error and login-expired dialogs all share
 * networkDialogShowing, so only one of them can be open at a time.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;

import com.brimelia.common.application.UserApplication;

public class DialogManager {
  public static DialogManager instance;

  public static DialogManager getInstance() {
    if (instance == null) {
      instance = new DialogManager();
    }
    return instance;
  }

  boolean networkDialogShowing = false;

  /**
   * Builds the dialog without showing it and without touching either flag; since it is not
   * cancelable, only its button, which dismisses it, closes it.
   */
  public static CustomAlertDialog buildDialog(final Activity context,
      DialogText dialogText) {
    CustomAlertDialog dialog = new CustomAlertDialog(context);
    dialog.setTitle(dialogText.getLabel());
    dialog.setCancelable2(false);
    dialog.setMessage(dialogText.getDetail());
    dialog.setPositiveButton(dialogText.getAction(),
        new DismissClickListener());

    return dialog;
  }

  boolean dialogShowing = false;

  public void showDialog(final Activity context, DialogText dialogText,
      final boolean finishOnClick) {
    // Ignored while a dialog from this method is open; the flag clears when that dialog is
    // cancelled, which its button causes through CustomAlertDialog.dismiss.
    if (!dialogShowing) {
      dialogShowing = true;
      CustomAlertDialog dialog = new CustomAlertDialog(context);
      dialog.setTitle(dialogText.getLabel());
      dialog.setCancelable2(false);
      dialog.setMessage(dialogText.getDetail());
      dialog.setPositiveButton(dialogText.getAction(),
          new OwnerFinishClickListener(this, finishOnClick, context));
      dialog.setOnCancelListener(new ResetDialogFlagListener(this));
      dialog.show2();
    }
  }

  public void showTextDialog(final Activity context, String title,
      String action, final boolean finishOnClick) {
    if (!networkDialogShowing) {
      networkDialogShowing = true;
      CustomAlertDialog dialog = new CustomAlertDialog(context);
      dialog.setCancelable2(false);
      dialog.setMessage(title);
      dialog.setPositiveButton(action,
          new ActivityFinishClickListener(this, finishOnClick, context));
      dialog.setOnCancelListener(new ResetNetworkFlagListener(this));
      dialog.show2();
    }
  }

  public void showNetworkError(Context context) {
    showNetworkErrorDialog(context, false);
  }

  public void showNetworkErrorDialog(Context context,
      final boolean finishOnClick) {
    if (!networkDialogShowing) {
      networkDialogShowing = true;
      // The context is cast to Activity, so callers must pass an Activity.
      final Activity act = (Activity) context;
      CustomAlertDialog dialog = new CustomAlertDialog(act);
      dialog.setTitle("网络错误");
      dialog.setCancelable2(false);
      dialog.setMessage("网络未连接，请检查网络");
      dialog.setPositiveButton("确定",
          new ContextFinishClickListener(this, finishOnClick, context));
      dialog.setOnCancelListener(new ResetErrorFlagListener(this));
      dialog.show2();
    }
  }

  public void showLoginExpired(Context context) {
    if (!networkDialogShowing) {
      networkDialogShowing = true;
      // 清除登录块信息
      UserApplication.getInstance().logout();
      final Activity act = (Activity) context;
      CustomAlertDialog dialog = new CustomAlertDialog(act);
      dialog.setTitle("出问题了");
      dialog.setCancelable2(false);
      dialog.setMessage("抱歉，登录已失效，请重新登录");
      dialog.setPositiveButton("确定", new LoginRedirectClickListener(this,
          context));
      dialog.setOnCancelListener(new ResetLoginFlagListener(this));
      dialog.show2();
    }
  }
}
