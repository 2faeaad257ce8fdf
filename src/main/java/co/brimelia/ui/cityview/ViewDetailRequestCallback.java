/*
 * Callback for a sync request from the view detail screen. The response string is parsed into
 * ResS003, and the added toast is shown when its summary reports a positive rest value. Errors are
 * ignored.
 */
package co.brimelia.ui.cityview;

import com.brimelia.R;
import com.brimelia.common.ParseUtils;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS003;

class ViewDetailRequestCallback extends UtimeSyncCallback {

	final ViewDetailAty activity;

	ViewDetailRequestCallback(ViewDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		ResS003 resS003 = JsonUtil.parseBean(s, ResS003.class);
		// A null parse result stops here without any message.
		if (resS003 == null) {
			return;
		}
		// rest is parsed with 0 as the default, and only a value above 0 shows the toast.
		if (ParseUtils.parseInt(resS003.getSummary().getRest(), 0) > 0) {
			UserApplication.getInstance().showToast(activity, activity.getString(R.string.incity_choose_views_added));

		}
	}
}
