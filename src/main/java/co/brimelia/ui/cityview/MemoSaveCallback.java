/*
 * Request callbacks for saving a memo. The loading dialog shows while the request runs and is
 * dismissed on either outcome. Errors go to the shared API error handler, which receives the
 * activity.
 */
package co.brimelia.ui.cityview;

import android.app.Activity;
import android.content.Intent;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.MemoSaveDetail;

/**
 * Result of the memo save request; success hands the memo text and its poi id back to the caller.
 */
class MemoSaveCallback implements ApiCallback<MemoSaveDetail> {
	final AddChangeMemoAty activity;

	MemoSaveCallback(AddChangeMemoAty activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.getLoadingDialog().show2();
	}

	@Override
	public void onSuccess(MemoSaveDetail response) {
		activity.getLoadingDialog().dismiss();
		Intent intent = new Intent();
		String str = activity.memoInput.getText().toString();
		// The memo is read from the input at success time, not at request time. An empty input is
		// passed on as an empty string.
		intent.putExtra("memo", (str.length() < 1) ? ("") : (str));
		// The id is echoed from the intent that started this activity, so the caller can match the
		// memo to its entry.
		intent.putExtra("id", activity.getIntent().getStringExtra("id"));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onError(Exception e) {
		activity.getLoadingDialog().dismiss();
		new ApiErrorHandler().handle(activity, e);
	}
}
