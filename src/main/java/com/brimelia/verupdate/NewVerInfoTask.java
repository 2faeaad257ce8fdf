/*
 * Base task for version lookups: the request URL comes from fetchUrl, and parseInfo turns the data
 * part of the JSON reply into a NewVerInfo. Subclasses can override either hook to change the
 * endpoint or the parsing.
 */
package com.brimelia.verupdate;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;

public abstract class NewVerInfoTask extends NewJsonAsyncTask<Void, Void, NewVerInfo> {

	public NewVerInfoTask(Activity ctx) {
		super(ctx);
	}

	protected NewVerInfo parseInfo(JsonResult json) {
		return JsonUtils.parseObject(json.getData(), NewVerInfo.class);
	}

	@Override
	protected String buildRequestUrl(Void... params) throws com.brimelia.BrimeliaInfoException {
		// fetchUrl ignores the params.
		return fetchUrl(params);
	}

	protected String fetchUrl(Void... params) {
		return NetworkClient.getInstance().fetchEmptyQuery();
	}

	@Override
	protected NewVerInfo convertResult(JsonResult result) {
		return parseInfo(result);
	}

}
