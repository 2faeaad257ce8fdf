/*
 * Fetches a trip's sub-order list using the stored tid and the current user's token, then maps the
 * response's data field straight onto a SubOrderWrap with no further processing.
 */
package com.brimelia.pay;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.bean.SubOrderWrap;

public abstract class AbsLoadShopingList extends
		com.brimelia.common.os.BrimeliaAsyncTask<Void, Void, SubOrderWrap> {
	private String tid;

	public AbsLoadShopingList(Activity upCXT, String tid) {
		super(upCXT);
		this.tid = tid;
	}

	@Override
	protected String doRequest(Void... params) throws BrimeliaInfoException {
		return HttpClient.getInstance().LoadSubOrder("1703",
				getUser().getToken(), tid);
	}

	@Override
	protected SubOrderWrap parseResult(JsonResult jsonResult) {
		return Json2Object.createJavaBean(
				jsonResult.getData(), SubOrderWrap.class);
	}
}
