package com.brimelia.incity;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.incity.entity.InfoDetail;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

/**
 * Loads one detail record as interface 5201; subclasses supply the rest of the BrimeliaAsyncTask
 * callbacks. The response body is returned raw and only its data part is mapped in parseResult.
 */
public abstract class LoadInfo extends BrimeliaAsyncTask<InfoDetailQuery, String, InfoDetail>{

	private static final Integer INTERFACE_NUM = 5201;
	private static final Integer DEV = 2;

	public LoadInfo(Activity activity) {
		super(activity);
	}

	@Override
	protected String doRequest(InfoDetailQuery... params)
			throws BrimeliaInfoException {
		// Only the first query is used; the call overwrites its type and dev fields, so the
		// caller's object is changed.
		InfoDetailQuery infoDetailQuery = params[0];
		infoDetailQuery.setType(INTERFACE_NUM);
		infoDetailQuery.setDev(DEV);
		String param=Json2Object.createJsonString(infoDetailQuery);
		return HttpClient.getInstance().getViewList(String.valueOf(INTERFACE_NUM), param);
	}

	@Override
	protected InfoDetail parseResult(JsonResult jsonResult) {
		// Maps only the data part of the result into InfoDetail; the rest of JsonResult is left
		// out.
		return Json2Object.createJavaBean(jsonResult.getData(), InfoDetail.class);
	}

}
