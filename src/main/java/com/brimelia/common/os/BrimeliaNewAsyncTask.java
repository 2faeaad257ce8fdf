/*
 * Works like BrimeliaAsyncTask but wraps every response as JsonResultNew, so
 * SimpleHttpRequest.call's checks and parseResult see that subclass of JsonResult.
 */
package com.brimelia.common.os;

import android.app.Activity;

import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonResultNew;

public abstract class BrimeliaNewAsyncTask<Params,Progress,Result>extends BrimeliaAsyncTask<Params, Progress, Result>{

	public BrimeliaNewAsyncTask(Activity context) {
		super(context);
	}
	
	@Override
	protected JsonResult createJsonResult(String res) {		
		return Json2Object.createJavaBean(res, JsonResultNew.class);
	}

}
