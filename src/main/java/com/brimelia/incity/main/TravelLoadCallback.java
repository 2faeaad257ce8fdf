/*
 * Fills the plan travel screen from a ResS003 reply. The loading dialog spans the call, and errors
 * go to ApiErrorHandler. On success the selected POIs go to the owner and its adapter, and the
 * summary is shown, logged and stored. notifyRecFragment and updateBadge then run.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS003;

import co.brimelia.api.exception.ApiErrorHandler;

class TravelLoadCallback extends UtimeSyncCallback {
    
    final InCityPlanTravel owner;
    
    TravelLoadCallback(InCityPlanTravel owner) {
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
        /*解析*/
        try {
            ResS003 res003 = JsonUtil.parseBean(result, ResS003.class);
            if (res003 != null) {
                owner.setSelectedPois(res003.getSelectPois());
                owner.getAdapter().setPois(res003.getSelectPois());
                owner.showSummary(res003.getSummary());
                // getSummary must not be null here; a NullPointerException at any step is printed
                // and skips the remaining updates.
                owner.logError(res003.getSummary().getRest());
                owner.setSummary(res003.getSummary());
                owner.notifyRecFragment();
                owner.updateBadge();
            }/*if(res003!=null)*/
        } catch (NullPointerException e){
            e.printStackTrace();
        } 
    }
}
