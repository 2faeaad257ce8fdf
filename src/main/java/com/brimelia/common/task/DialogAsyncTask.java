/*
 * AsyncTask base that shows a loading dialog in onPreExecute and dismisses it when the task
 * finishes or is cancelled. The dialog is built lazily and only while showDialog is true.
 * setShowDialog and setTitle only matter before the dialog is first built, but the cancelable flag
 * is reapplied on every getDialog call.
 */
package com.brimelia.common.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brimelia.dialog.LoadingDialog;
import com.brimelia.dialog.ManagedDialog;

public abstract class DialogAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	private ManagedDialog dialog;
	/**
	 * The static defaultTitle is set at class load, before any instance exists, so title starts
	 * equal to it.
	 */
	private String title = defaultTitle;
	private static String defaultTitle = "";
	private Activity activity;
	private boolean cancelable = false;
	private boolean showDialog = true;

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public Activity getActivity() {
		return activity;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public DialogAsyncTask(Activity activity) {
		this.activity = activity;
	}

	protected ManagedDialog getDialog() {
		// Once built, the dialog is kept and still used even if showDialog is turned off later.
		if (showDialog && dialog == null) {
			dialog = createDialog();
		}
		if(dialog!=null)
			dialog.setCancelable2(cancelable);
		return dialog;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	protected ManagedDialog createDialog() {
		LoadingDialog dialog = new LoadingDialog(activity);
		// An empty title falls back to defaultTitle.
		dialog.setMessage(TextUtils.isEmpty(title) ? defaultTitle : title);
		return dialog;
	}

	@Override
	protected void onCancelled() {
		if (getDialog() != null) {
			getDialog().dismiss();
		}
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Result result) {
		if (getDialog() != null) {
			getDialog().dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if (getDialog() != null) {
			getDialog().show2();
		}
		super.onPreExecute();
	}
}
