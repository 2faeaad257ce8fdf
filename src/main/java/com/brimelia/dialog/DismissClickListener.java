/*
 * Button listener that only dismisses the dialog it belongs to.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;

/** 点击后关闭弹窗 */
final class DismissClickListener implements
		DialogInterface.OnClickListener {
	@Override
	public void onClick(
			DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
