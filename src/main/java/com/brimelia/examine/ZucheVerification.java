/*
 * Sends one verification request in the background and returns the parsed JsonResult as its
 * toString, taking no position parameter. Code 0 only logs the data, and codes other than 0 and 3
 * publish the error message as progress.
 */
package com.brimelia.examine;

import android.os.AsyncTask;
import android.util.Log;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

import org.json.JSONObject;

public class ZucheVerification extends AsyncTask<String, String, String> {

	private int code = 0;

	@Override
	protected String doInBackground(String... params) {

		String type = params[0];
		String query = params[1];
		JsonResult jsonResult = null;
		try {

			String result = HttpClient.getInstance().GetVerification(type,query);
			Log.e("result", result.toString());
			jsonResult = Json2Object.createJavaBean(result, JsonResult.class);
			// If data is not a JSON object this throws after jsonResult is set, so its string is
			// still returned while code keeps its previous value.
			JSONObject json = new JSONObject(jsonResult.getData());
			code = jsonResult.getCode();
			if (jsonResult.getCode() == 0) {
				Log.e("json", json.toString());
			} else if (jsonResult.getCode() != 3) {
				publishProgress(jsonResult.getErrorMsg());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// If the request or parsing failed before jsonResult was assigned, null is returned.
		return jsonResult == null ? null : jsonResult.toString();
	}

}
