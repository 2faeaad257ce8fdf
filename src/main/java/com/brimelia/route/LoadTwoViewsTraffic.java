/*
 * Requests traffic between two views through GetTwoViewsTraffic and returns the list found in the
 * response data, or null on any failure.
 */
package com.brimelia.route;

import android.os.AsyncTask;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.entity.TwoViewsTraffic;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class LoadTwoViewsTraffic extends AsyncTask<String, String, List<TwoViewsTraffic>> {
    @Override
    protected List<TwoViewsTraffic> doInBackground(String... params) {
        String type = params[0];
        String token = params[1];
        String query = params[2];
        List<TwoViewsTraffic> traffics = null;
        try {
            String result = HttpClient.getInstance().GetTwoViewsTraffic(type, token, query);
            JsonResult jsonResult = Json2Object.createJavaBean(result, JsonResult.class);
            // Only code 0 is parsed; other codes return null without any message.
            if (jsonResult.getCode() == 0) {
                JSONObject trafficQuery = new JSONObject(query);
                JSONObject json = new JSONObject(jsonResult.getData());
                // The query's own "data" field names the key to read: a query with "data":"k"
                // takes the list from data.k.
                traffics = Json2Object.createJavaListBean(json.getString(trafficQuery.getString("data")),TwoViewsTraffic.class);
            }
        } catch (Exception e) {
            // Exceptions from the request or from either JSON parse are printed and also leave
            // null as the result.
            e.printStackTrace();
        }
        return traffics;
    }
}
