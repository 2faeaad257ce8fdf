/*
 * Routes every click in CustomAlertDialog. Taps on the root view or on the alert_dialog_root id
 * dismiss only when the dialog is both cancelable and set to dismiss on outside touch. Taps on the
 * positive or negative view call that button's listener, if set, with the dialog and button id.
 */
package com.brimelia.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import com.brimelia.R;

/** 对话框按钮/背景点击监听器 */
class DialogClickListener implements
	OnClickListener {
	final CustomAlertDialog owner;

	DialogClickListener(
			CustomAlertDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(owner.rootView)) {
			if (owner.cancelable
					&& owner.dismissOnTouchOutside) {
				owner.dismiss();
			}
			return;
		}
		DialogButton button = null;
		switch (v.getId()) {
		case R.id.alert_dialog_positive:
			button = owner.positiveButton;
			break;
		case R.id.alert_dialog_negative:
			button = owner.negativeButton;
			break;
		case R.id.alert_dialog_root:
			if (owner.cancelable
					&& owner.dismissOnTouchOutside) {
				owner.dismiss();
			}
			break;
		default:
			break;
		}

		// 如果点击在按钮上，且回调不为空，执行回调
		if (button != null && button.listener != null) {
			button.listener
					.onClick(owner, button.buttonId);
		}
	}
}
