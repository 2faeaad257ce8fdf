/*
 * Turns share-platform callbacks into messages on the fragment's handler: what 4 carrying the
 * platform name and result map on completion, what 3 carrying the error, and an empty what 2 on
 * cancel.
 */
package com.brimelia.user.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
	final PersonalSettingFragment fragment;
	 ShareActionListener(PersonalSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel is forwarded only for action 8; other actions send nothing.
		if (action == 8) {
			fragment.handler.sendEmptyMessage(2);
		}

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == 8) {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = new Object[] {platform.getName(), res };
			fragment.handler.sendMessage(msg);
		}else if(PersonalSettingFragment.protocolType == (0xffff & action)){
			platform.getDb().put("token_for_business", res.get("token_for_business").toString());
			Message msg = new Message();
			msg.what = 4;
			msg.obj = new Object[] {
					platform.getName(), res };
			fragment.handler.sendMessage(msg);
		}

	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == 8) {
			Message msg = new Message();
			msg.what = 3;
			msg.obj = t;
			fragment.handler.sendMessage(msg);
		}
		// Every error is printed, including those not forwarded to the handler.
		t.printStackTrace();

	}
}
