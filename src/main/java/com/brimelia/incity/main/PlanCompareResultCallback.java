/*
 * Handles the reply to a compare request from InCityPlanCompare, parsed into ResU022. Its memo,
 * utime, route and preferences are copied onto the received plan held by TravelPlanManager and
 * saved back through updateFromReceived. The screen then returns RESULT_OK with the owner's route
 * diff JSON and its original and current summary JSON as extras, and finishes.
 */
package com.brimelia.incity.main;

import android.app.Activity;
import android.content.Intent;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResU022;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

import co.brimelia.api.exception.ApiErrorHandler;

class PlanCompareResultCallback extends UtimeSyncCallback {
    
    final InCityPlanCompare owner;
    
    PlanCompareResultCallback(InCityPlanCompare owner) {
        this.owner = owner;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        owner.getLoadingDialog().showLoading();
    }
    
    @Override
    public void onError(Exception e) {
        owner.getLoadingDialog().dismiss();
        new ApiErrorHandler().handle(owner.getSelfActivity(), e);
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        owner.getLoadingDialog().dismiss();
        if (result != null) {
            ResU022 resU022 = JsonUtil.parseBean(result, ResU022.class);
            // A reply that fails to parse leaves the plan unchanged and the screen open, with the
            // loading dialog already dismissed.
            if (null == resU022) {
                return;
            } 
            ReceiveTripplan plan = TravelPlanManager.getInstance().getReceivedPlan();
            plan.setMemo(resU022.getMemo());
            plan.setUtime(resU022.getUtime());
            plan.setRoute(resU022.getRoute());
            plan.setPrefer(resU022.getPrefer());
            TravelPlanManager.getInstance().updateFromReceived(plan);
            
            Intent intent = new Intent();
            // The three extras are the owner's stored JSON strings, which this callback passes on
            // without reading them.
            intent.putExtra("route_diff", owner.routeDiffJson);
            intent.putExtra("plan_summary_ori", owner.oriSummaryJson);
            intent.putExtra("plan_summary_cur", owner.curSummaryJson);
            owner.setResult(Activity.RESULT_OK, intent);
            owner.finish();
        }
    }
}
