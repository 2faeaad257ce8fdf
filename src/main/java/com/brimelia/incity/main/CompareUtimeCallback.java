/*
 * Handles a request issued from InCityPlanCompare. A loading dialog spans the call, and errors go
 * to ApiErrorHandler. On success the reply's utime field is stored in the shared TripHolder
 * session, and the screen then closes with RESULT_CANCELED.
 */
package com.brimelia.incity.main;

import android.app.Activity;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import co.brimelia.api.exception.ApiErrorHandler;

class CompareUtimeCallback extends UtimeSyncCallback {
    
    final InCityPlanCompare owner;
    
    CompareUtimeCallback(InCityPlanCompare owner) {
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
        String utime = ResponseParser.getField(result, "utime");
        // Without a utime field the screen stays open, and the session keeps its earlier utime.
        if (utime != null) {
            TripHolder.session.setUtime(utime);
            owner.setResult(Activity.RESULT_CANCELED);
            owner.finish();
        }
    }
}
