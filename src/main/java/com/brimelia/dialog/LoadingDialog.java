/*
 * Wraps a non-cancelable themed Dialog that shows a loading layout with a message view. Every show
 * alias goes through show2, which does nothing once the activity is finishing. cancel and dismiss
 * both just dismiss the Dialog, and only while the activity is not finishing, so no cancel
 * listener is triggered.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.brimelia.R;

public class LoadingDialog implements ManagedDialog {
	private Activity activity;
	private TextView messageView;
	private Dialog dialog;
	public LoadingDialog(Activity context){
		this.activity = context;
		View rootView = View.inflate(activity,
				R.layout.loading_dialog,
				null);
		messageView = (TextView) rootView
				.findViewById(R.id.loading_dialog_message);
		dialog = new Dialog(context,
				R.style.TransDialog);
		dialog.setContentView(rootView);
		dialog.setCancelable(false);
	}
	
	@Override
	public void show2() {
		if(activity.isFinishing())
			return;
		if(dialog!=null)
			dialog.show();
	}
	/**
	 * Left empty; setLoadingText is the method that changes the message.
	 */
	@Deprecated
	public void setMessage(CharSequence charSequence) {
	}
	@Override
	public void setCancelable2(boolean b) {
		dialog.setCancelable(b);
	}
	public void showLoading() {
		show2();
	}

	public void show() {
		show2();
	}

	public void showWaiting() {
		show2();
	}

	public void startLoading() {
		show2();
	}

	public boolean isWaiting() {
		return isShowing();
	}

	public void setLoadingText(String text) {
		messageView.setText(text);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
	
	@Override
	public void cancel() {
		if(activity.isFinishing())
			return;
		dialog.dismiss();
	}

	@Override
	public void dismiss() {
		if(activity.isFinishing())
			return;
		if(dialog!=null){
			dialog.dismiss();
		}
	}
}
