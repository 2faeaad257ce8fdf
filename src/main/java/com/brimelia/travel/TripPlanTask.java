/*
 * Requests a trip plan for the given TripPlan, parses the response data into a ReceiveTripplan and
 * hands it to the subclass through onTripPlanReceived. buildTripPlanRequest uses only the first
 * plan and always passes 20 as the second argument to planTrip.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

public abstract class TripPlanTask  extends NewJsonAsyncTask {

    private int pageNumber = 0;

    public TripPlanTask(Activity activity) {
        super(activity);
    }

    protected ReceiveTripplan parseReceiveTripPlan(JsonResult result) {


        // Unlike StartDateTask, no validity check is applied to the parsed plan.
        return JsonUtils.parseObject(result.getData(), ReceiveTripplan.class);
    }

    protected String buildTripPlanRequest(TripPlan... trip) {
        return NetworkClient.getInstance().planTrip(trip[0],20);
    }

    @Override
    protected String buildRequestUrl(Object[] params) {
        // execute(plan) on the raw task hands in an Object[]; its first element is the plan.
        return buildTripPlanRequest((TripPlan) params[0]);
    }

    @Override
    protected Object convertResult(JsonResult result) {
        return parseReceiveTripPlan(result);
    }

    @Override
    protected void onSuccess(Object result) {
        onTripPlanReceived((ReceiveTripplan) result);
    }

    protected abstract void onTripPlanReceived(ReceiveTripplan trip);

}
