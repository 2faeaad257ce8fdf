/*
 * Maps a TaskError's numeric code to a reaction for the user. Codes 1 and 2 show the error message
 * through the application, 3 opens a certificate error dialog, 4 opens a network error dialog, and
 * 5 opens an error dialog with a fixed confirm label. Any other code shows a fixed placeholder
 * message. closeActivity is passed on only for codes 4 and 5.
 */
package com.brimelia.common;

import android.app.Activity;

import com.brimelia.BaseActivity;
import com.brimelia.BaseFragmentActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;

import telvalix.model.error.TaskError;

/**.
 * Description:<br/>
 * ERROR的简单的分类处理.
 * <p/>
 */

public class ErrorHandle {
	public static final void handle(Activity context, TaskError error, boolean closeActivity) {
		switch (error.getCode()) {
			case 1:
				UserApplication.getInstance().showMessage(error.getMsg());
				break;
			case 2:
				UserApplication.getInstance().showMessage(error.getMsg());
				break;
			case 3:
				BrimeliaAlertDialog.getInstance().showCertificateErrorDialog(context);
				break;
			case 4:
				// Activities that extend either base class use their own showNetErrorDialog. Any
				// other Activity falls back to the shared dialog singleton.
				if (context instanceof BaseActivity) {
					((BaseActivity) context).showNetErrorDialog(closeActivity, DialogMsg.createByString(error.getMsg()));
				} else if (context instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) context).showNetErrorDialog(closeActivity, DialogMsg.createByString(error.getMsg()));
				} else {
					BrimeliaAlertDialog.getInstance().showNetExceptionDialogConfirmToFinish(context, DialogMsg.createByString(error.getMsg()), closeActivity);
				}
				break;
			case 5:
				BrimeliaAlertDialog.getInstance().showErrorConfirmToFinish(context, error.getMsg(), "好的",
						closeActivity);
				break;
			default:
				UserApplication.getInstance().showMessage("- -!");
				break;
		}
	}
}
