/*
 * Abstract async task that loads one trip plan. NetworkClient.fetchWithTag builds the request from
 * the trip id given to the constructor, and JsonUtils parses the data of the JSON result into a
 * ReceiveTripplan.
 */
package com.brimelia.myhistravel;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.entity.ReceiveTripplan;

public abstract class LoadTripPlanTask extends NewJsonAsyncTask<String, Void, ReceiveTripplan> {

    protected String tripId;

    public LoadTripPlanTask(Activity activity, String tripId) {
        this(activity, false);
        this.tripId = tripId;
    }

    private LoadTripPlanTask(Activity activity, boolean showDeleteStatus) {
        super(activity);
        setTitle("加载行程详情...");
    }

    protected ReceiveTripplan parseTripPlan(JsonResult json) {
        return JsonUtils.parseObject(json.getData(), ReceiveTripplan.class);
    }

    @Override
    protected String buildRequestUrl(String... params) throws com.brimelia.BrimeliaInfoException {
        return requestTripPlan(params);
    }

    protected String requestTripPlan(String... params) {
        // The execute parameters are ignored and only the stored tripId reaches the request, so it
        // must be set before the task runs; the public constructor sets it.
        return NetworkClient.getInstance().fetchWithTag(tripId);
    }

    @Override
    protected ReceiveTripplan convertResult(JsonResult json) {
        return parseTripPlan(json);
    }
}
