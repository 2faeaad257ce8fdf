/*
 * Runs one flight verification request off the main thread, from params giving a type, a query and
 * a position, and turns the JSON reply into a flight result. Code zero parses the reply's
 * top-level data field into the result; any other code, or any exception, gives a result whose
 * error id is 1. Codes other than 3 also publish the server's error message as progress.
 */
package com.brimelia.examine;

import android.os.AsyncTask;
import android.util.Log;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.verification.entity.FlightVerificationResult;

import org.json.JSONObject;

public class FlightVerification extends
		AsyncTask<String, String, FlightVerificationResult> {

	private int code = 0;

	@Override
	protected FlightVerificationResult doInBackground(String... params) {
		// At least three params are required; fewer throw before the try block.
		String type = params[0];
		String query = params[1];
		String position = params[2];
		// The request type and query are written to the error-level log on every call.
		Log.e("query", type + "-------------" + query);
		FlightVerificationResult flightVerificationResult = new FlightVerificationResult();
		try {
			String result = HttpClient.getInstance().GetVerification(type,
					query);
			JsonResult jsonResult = Json2Object.createJavaBean(
					result, JsonResult.class);
			Log.e("result", result.toString());

			// The whole reply is parsed again so that its data field can be read as a string.
			JSONObject json = new JSONObject(result);
			code = jsonResult.getCode();
			if (jsonResult.getCode() == 0) {

				 String json_info = json.getString("data");
				flightVerificationResult = Json2Object
						.createJavaBean(json_info,
								FlightVerificationResult.class);
			} else {
				if (jsonResult.getCode() != 3) {
					publishProgress(jsonResult.getErrorMsg());
				}
				Log.e("getErrorMsg", jsonResult.getErrorMsg());
				flightVerificationResult.getError().setError_id(1);
			}
			// position must parse as an integer; if anything above throws, an error result is
			// returned that still carries it.
			flightVerificationResult.setPositon(Integer.valueOf(position));
		} catch (Exception e) {

			e.printStackTrace();
			// A fresh result replaces any partly filled one, so only the error id and position
			// reach the caller.
			flightVerificationResult = new FlightVerificationResult();
			flightVerificationResult.getError().setError_id(1);
			try {
				flightVerificationResult.setPositon(Integer.valueOf(position));
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}

		return flightVerificationResult;
	}
}
