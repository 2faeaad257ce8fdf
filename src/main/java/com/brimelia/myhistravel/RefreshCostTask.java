/*
 * Background task that asks the server to recompute a travel's cost. doRequest sends a token and a
 * query string. parseResult keeps the response, reads its data to extract the updated
 * TravelSummary it returns, and reads the req object that getReq exposes.
 */
package com.brimelia.myhistravel;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.myhistravel.entry.RefreshCostReq;
import com.brimelia.myhistravel.entry.TravelSummary;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

public abstract class RefreshCostTask extends BrimeliaAsyncTask<String, String, TravelSummary> {
    private String result;

    private JsonResult jsonResult;

    public String getResult() {
        return result;
    }

    @Override
    public JsonResult getJsonResult() {
        return jsonResult;
    }

    private RefreshCostReq req;
    public RefreshCostTask(Activity activity) {
        super(activity);
        setLoadMsg("刷新行程价格...");
        setCloseActivityWhenNoNet(false);
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        // params must hold at least two entries, token then query; fewer throw
        // ArrayIndexOutOfBoundsException.
        String token = params[0];
        String query = params[1];
        // Cleared at the start of each request; parseResult assigns it again once a
        // response has been received.
        jsonResult = null;

        return HttpClient.getInstance().refreshTravelCost(token,query);
    }

    @Override
    protected TravelSummary parseResult(JsonResult jsonResult) {
        // Stored before any field extraction, so getJsonResult returns this response even if the
        // parsing below throws.
        this.jsonResult = jsonResult;
        TravelSummary travelSummary  = Json2Object.createJavaBean(
                JSON.parseObject(jsonResult.getData()).getString("summary"), TravelSummary.class);
        // The data string is parsed a second time here to pull out req, separately from the
        // summary above.
        req = Json2Object.createJavaBean(
                JSONObject.parseObject(
                        jsonResult.getData()).getString("req"), RefreshCostReq.class);
        return travelSummary;
    }

    public RefreshCostReq getReq() {
        return req;
    }
}
