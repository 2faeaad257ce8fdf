/*
 * Second step after RouteSubmitCallback; it reaches the detail screen through owner.owner. On
 * success it stores the returned utime in the TripHolder session and finishes the screen with
 * RESULT_OK. On error it leaves handling to the base class and finishes without setting a result.
 */
package com.brimelia.incity.main;

import android.app.Activity;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

class UtimeUpdateCallback extends UtimeSyncCallback {
    
    final RouteSubmitCallback owner;
    
    UtimeUpdateCallback(RouteSubmitCallback routeSubmitCallback) {
        this.owner = routeSubmitCallback;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // RouteSubmitCallback has already dismissed the loading dialog before chaining this
        // request, so it is shown again here.
        owner.owner.getLoadingDialog().showLoading();
    }
    
    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.owner.finish();
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        owner.owner.getLoadingDialog().dismiss();
        String utime = ResponseParser.getField(result, "utime");
        if (utime != null) {
            //更新utime 
            TripHolder.session.setUtime(utime);
            owner.owner.setResult(Activity.RESULT_OK);
            owner.owner.finish();
        }
    }
}
