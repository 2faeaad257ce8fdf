package com.brimelia.verupdate;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;

/**
 * Base task that fetches version info and turns the response's data field into NewVerInfo.
 */
public abstract class NewVerInfoTask extends NewJsonAsyncTask {

	public NewVerInfoTask(Activity ctx) {
		super(ctx);
	}

	protected NewVerInfo parseInfo(JsonResult json) {
		return JsonUtils.parseObject(json.getData(), NewVerInfo.class);
	}

	@Override
	protected String buildRequestUrl(Object[] params) throws com.brimelia.BrimeliaInfoException {
		// The params are cast to Void[] and passed on unchanged; fetchUrl ignores them.
		return fetchUrl((Void[]) params);
	}

	protected String fetchUrl(Void... params) {
		return NetworkClient.getInstance().fetchEmptyQuery();
	}

	@Override
	protected Object convertResult(JsonResult result) {
		return parseInfo(result);
	}

}
