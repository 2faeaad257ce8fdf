/*
 * Fetches a list for interface 5100 on a background thread. It writes type 5100 and dev 2 into the
 * caller's InfoQuery, serializes it to JSON, sends it through HttpClient.getViewList and maps the
 * response body into a JsonResult.
 */
package com.brimelia.incity;

import android.os.AsyncTask;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.incity.entity.InfoQuery;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

public class LoadInfoList extends AsyncTask<InfoQuery, String, JsonResult>{

	private static final Integer INTERFACE_NUM = 5100;
	private static final Integer DEV = 2;
	
	@Override
	protected JsonResult doInBackground(InfoQuery... params) {
		JsonResult jsonResult=null;
		InfoQuery infoQuery = params[0];
		infoQuery.setType(INTERFACE_NUM);
		infoQuery.setDev(DEV);
		String param=Json2Object.createJsonString(infoQuery);
		try {
			String res=HttpClient.getInstance().getViewList(String.valueOf(INTERFACE_NUM), param);
			jsonResult = Json2Object.createJavaBean(res, JsonResult.class);
		} catch (Exception e) {
			// A BrimeliaInfoException's own message is shown to the user; any other failure is
			// reported with a fixed message.
			if (e instanceof BrimeliaInfoException) {
				publishProgress(e.getMessage());
			} else {
				publishProgress("通讯错误");
			}
		}
		// Stays null when the request or the parsing throws, so onPostExecute receives null after
		// any failure.
		return jsonResult;
	}

}
