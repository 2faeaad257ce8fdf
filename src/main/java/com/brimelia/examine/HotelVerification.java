package com.brimelia.examine;

import android.os.AsyncTask;
import android.util.Log;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.verification.entity.HotelVerificationResult;

import org.json.JSONObject;

/**
 * Runs a hotel verification request off the main thread; params must hold type, query and position
 * in that order, and fewer than three throws before the try block.
 */
public class HotelVerification extends AsyncTask<String, String, HotelVerificationResult> {
	
	
	private  int code = 0;
	@Override
	protected HotelVerificationResult doInBackground(String... params) {
		
		String type =params[0];
		String query =params[1];
		String position =params[2];
		
		Log.e("hotelquery", type+"-------------"+query);
		
		HotelVerificationResult hotelVerificationResult = new HotelVerificationResult();
		try {
			
			String result =HttpClient.getInstance().GetVerification(type,query);
			Log.e("hotelresult", result.toString());
			JsonResult jsonResult = Json2Object.createJavaBean(result, JsonResult.class);
			
			JSONObject json = new JSONObject(result);
			
			code = jsonResult.getCode();
			
			// Code 0 is success and only then is "data" parsed; any exception yields a fresh
			// result marked as an error, with the position set when it parses.
			if(jsonResult.getCode()==0){
				String json_info = json.getString("data");
				hotelVerificationResult = Json2Object.createJavaBean(json_info, HotelVerificationResult.class);
			}else{
				// code 3 means no result: marked as error without notifying the user
				if(jsonResult.getCode()!=3){
					publishProgress(jsonResult.getErrorMsg());
				}
				// Error id 1 is set for every non-zero code, including 3, so callers see a failed
				// verification either way.
				hotelVerificationResult.getError().setError_id(1);
			}
			// Position is parsed from the third parameter, so "2" maps the result back to slot 2;
			// a non-numeric value is swallowed by the catch.
			hotelVerificationResult.setPosition(Integer.valueOf(position));
		} catch (Exception e1) {
			e1.printStackTrace();
			hotelVerificationResult = new HotelVerificationResult();
			hotelVerificationResult.getError().setError_id(1);
			try {
				hotelVerificationResult.setPosition(Integer.valueOf(position));
			} catch (NumberFormatException e2) {
				e2.printStackTrace();
			}
		}
		
		return hotelVerificationResult;
	}
	
}
