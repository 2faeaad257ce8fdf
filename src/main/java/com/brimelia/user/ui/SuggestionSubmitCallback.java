/*
 * Handles the feedback submission result: success shows a thank-you toast and closes the
 * suggestion screen, while failure shows a failure toast and leaves the screen open.
 */
package com.brimelia.user.ui;

import com.brimelia.common.application.UserApplication;
import co.brimelia.api.ApiCallback;

final class SuggestionSubmitCallback implements ApiCallback<Void>{
			final PersonalCenterSuggestionActivity activity;
			SuggestionSubmitCallback(PersonalCenterSuggestionActivity activity) {
				this.activity = activity;
			}
			@Override
			public void onStart()
			{
			}
			@Override
			public void onSuccess(Void result) {
				UserApplication.getInstance().showToast(activity, "提交成功，感谢您的意见。");
				activity.finish();
			}
			
			@Override
			public void onError(Exception error) {
				UserApplication.getInstance().showToast(activity, "提交失败！");
			}
	    }
