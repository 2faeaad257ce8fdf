/*
 * Runs one verification request off the UI thread and returns a TrainVerificationResult tagged
 * with the caller's position. The reply is parsed twice, into JsonResult for code and message and
 * into a JSONObject for "data", and the code then decides whether data is parsed, an error is
 * published and flagged, or neither.
 */
package com.brimelia.examine;

import android.os.AsyncTask;
import android.util.Log;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.verification.entity.TrainVerificationResult;

import org.json.JSONObject;

public class TrainVerification extends AsyncTask<String, String, TrainVerificationResult> {
	
	private  int code = 0;
	
	@Override
	protected TrainVerificationResult doInBackground(String... params) {
		
		// Expects at least three strings: type, query and a position that must parse as an int.
		String type =params[0];
		String query =params[1];
		String position =params[2];
		Log.e("query", type+"-------------"+query);
		TrainVerificationResult trainVerificationResult = new TrainVerificationResult();
		try {
			
			String result =HttpClient.getInstance().GetVerification(type,query);
			Log.e("result", result.toString());
			JsonResult jsonResult = Json2Object.createJavaBean(result, JsonResult.class);
			Log.e("jsonResult", jsonResult.toString());
			JSONObject json = new JSONObject(result);
			
			code = jsonResult.getCode();
			
			// Code 3 takes neither branch, so the empty default result comes back with its
			// position set and no error_id.
			if(jsonResult.getCode()==0){
				String json_info = json.getString("data");
				trainVerificationResult = Json2Object.createJavaBean(json_info, TrainVerificationResult.class);
			}else if(jsonResult.getCode()!=3){
				publishProgress(jsonResult.getErrorMsg());
				trainVerificationResult.getError().setError_id(1);
			}
			
			trainVerificationResult.setPosition(Integer.valueOf(position));
		} catch (Exception e1) {
			e1.printStackTrace();
			// Any failure, a bad position among them, yields a fresh result with error_id 1, and
			// the position is parsed again only to attach it when it is valid.
			trainVerificationResult = new TrainVerificationResult();
			trainVerificationResult.getError().setError_id(1);
			try {
				trainVerificationResult.setPosition(Integer.valueOf(position));
			} catch (NumberFormatException ignored) {
			}
		}
		
		return trainVerificationResult;
	}
	
	
}
