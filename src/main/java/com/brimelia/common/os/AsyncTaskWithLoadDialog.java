/*
 * Wraps an AsyncTask with a loading dialog tied to the given Activity. onPreExecute shows it, and
 * onPostExecute or onCancelled dismiss it, each going through getLoadDialog. The dialog is built
 * lazily once and then reused, so the message and the show flag must be set before execute.
 */
package com.brimelia.common.os;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.dialog.BrimeliaDialog;

/**
 * 
 * 公共的加载框控制AsyncTask
 * 
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 * 
 */
public abstract class AsyncTaskWithLoadDialog<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	
	private static String DEFAULT_LOAD_MSG = "加载中...";

	private BrimeliaDialog defaultLoadDialog;
	private String loadMsg = DEFAULT_LOAD_MSG;
	/**
	 * Reapplied to the dialog on every getLoadDialog call, so a change takes effect even after the
	 * dialog exists.
	 */
	private boolean loadDialogCancelable = false;
	private boolean needShowLoadDialog = true;

	private Activity context;

	public AsyncTaskWithLoadDialog(Activity context) {
		super();
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	@Override
	protected void onPreExecute() {
		BrimeliaDialog loadDialog = getLoadDialog();
		if (loadDialog != null) {
			getLoadDialog().show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Result result) {
		BrimeliaDialog loadDialog = getLoadDialog();
		if (loadDialog != null) {
			getLoadDialog().dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		BrimeliaDialog loadDialog = getLoadDialog();
		if (loadDialog != null) {
			getLoadDialog().dismiss();
		}
		super.onCancelled();
	}

	public void setLoadMsg(String loadMsg) {
		this.loadMsg = loadMsg;
	}

	protected boolean needShowLoadDialog() {
		return needShowLoadDialog;
	}

	public void setNeedShowLoadDialog(boolean needShowLoadDialog) {
		this.needShowLoadDialog = needShowLoadDialog;
	}

	protected BrimeliaDialog getLoadDialog() {
		// Clearing the flag only stops creation; a dialog already built is still returned, shown
		// and dismissed.
		if (needShowLoadDialog) {
			if (defaultLoadDialog == null) {
				defaultLoadDialog = onCreateLoadDialog();
			}
		}
		if (defaultLoadDialog != null) {
			defaultLoadDialog.setCancelable(loadDialogCancelable);
		}
		return defaultLoadDialog;
	}

	/**
	 * 是否可以点击取消
	 * @param loadDialogCancelable
	 */
	public void setLoadDialogCancelable(boolean loadDialogCancelable) {
		this.loadDialogCancelable = loadDialogCancelable;
	}

	protected BrimeliaDialog onCreateLoadDialog() {
		LoadDialogIosStyle dialog = new LoadDialogIosStyle(context);
		// A null or empty message falls back to the default text, and loadMsg is read only here,
		// so later setLoadMsg calls do not reach an existing dialog.
		dialog.setMessage(TextUtils.isEmpty(loadMsg) ? DEFAULT_LOAD_MSG : loadMsg);
		return dialog;
	}

}
