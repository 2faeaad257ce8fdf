/*
 * Handles a utime reply for InCityPlanTravel on the way out of the screen. On success the utime
 * field is stored in the TripHolder session and the default back action runs. An error is reported
 * and still goes back, while a success without utime keeps the screen open.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import co.brimelia.api.exception.ApiErrorHandler;

class TravelUtimeCallback extends UtimeSyncCallback {
    
    final InCityPlanTravel owner;
    
    TravelUtimeCallback(InCityPlanTravel owner) {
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
        owner.superBackPressed();
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        owner.getLoadingDialog().dismiss();
        String utime = ResponseParser.getField(result, "utime");
        if (utime != null) {
            //更新utime
            TripHolder.session.setUtime(utime);
            owner.superBackPressed();
        }
    }
}
