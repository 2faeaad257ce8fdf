/*
 * Runs one verification request off the main thread, from params giving a type, a query and a
 * position. The type and query go to the HTTP client, and the JSON reply is read for its code.
 * Code zero yields the object parsed from the info field inside the reply's data; any other code,
 * or any exception, yields a fresh result whose error id is 1. Codes other than 3 also publish the
 * server's error message as progress.
 */
package com.brimelia.examine;

import android.os.AsyncTask;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.verification.entity.BusVerificationResult;

import org.json.JSONObject;

public class BusVerification extends
        AsyncTask<String, String, BusVerificationResult> {
    /**
     * Records the code of the latest reply.
     */
    private int code = 0;

 
    @Override
    protected BusVerificationResult doInBackground(String... params) {
        // At least three params are required; fewer throw before the try block, so no result is
        // returned.
        String type = params[0];
        String query = params[1];
        String position = params[2];
        BusVerificationResult busVerificationResult = new BusVerificationResult();
        try {
            String result = HttpClient.getInstance().GetVerification(type,
                    query);
            JsonResult jsonResult = Json2Object.createJavaBean(
                    result, JsonResult.class);
            code = jsonResult.getCode();
            if (jsonResult.getCode() == 0) {
                // The reply's data is parsed as its own JSON object to reach the info field.
                JSONObject json = new JSONObject(jsonResult.getData());
                String json_info = json.getString("info");
                busVerificationResult = Json2Object
                        .createJavaBean(json_info, BusVerificationResult.class);
            } else {
                if (jsonResult.getCode() != 3) {
                    publishProgress(jsonResult.getErrorMsg());
                }
                busVerificationResult.getError().setError_id(1);
            }
            // The position is set on whichever result object exists; if anything above throws, an
            // error result is returned, with the position when it parses.
            busVerificationResult.setPositon(Integer.valueOf(position));
        } catch (Exception e) {
            e.printStackTrace();
            // A new object replaces any partly filled result, so the caller only sees the error id
            // and position.
            busVerificationResult = new BusVerificationResult();
            busVerificationResult.getError().setError_id(1);
            try {
                busVerificationResult.setPositon(Integer.valueOf(position));
            } catch (NumberFormatException ignored) {
            }
        }
        return busVerificationResult;
    }
}
