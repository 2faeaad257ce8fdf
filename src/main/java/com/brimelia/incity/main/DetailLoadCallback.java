/*
 * Handles a reply for InCityDetailPreference by parsing it into ResS008 and storing its utime,
 * hotel flag and route in the shared TripHolder session. When owner.hasPlanned is set, it chains a
 * ReqS106 detail request for the owner's route index and leaves the loading dialog up for that
 * request. Otherwise it dismisses the dialog and opens the plan travel screen.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.reqbean.ReqS106;
import com.brimelia.incity.bean.resbean.ResS008;
import com.brimelia.incity.common.TripHolder;

import co.brimelia.api.exception.ApiErrorHandler;

class DetailLoadCallback extends UtimeSyncCallback {
    
    final InCityDetailPreference owner;
    
    DetailLoadCallback(InCityDetailPreference owner) {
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
        /*解析*/
        try {
            ResS008 res008 = JsonUtil.parseBean(result, ResS008.class);
            // utime is stored first because the chained ReqS106 below reads it back from the
            // session.
            TripHolder.session.setUtime(res008.getUtime());
            TripHolder.session.setNeedChooseHotel(res008.getHotel());
            TripHolder.applyRouteDiff(res008.getRoute());
            if (owner.hasPlanned) {
                ReqS106 req106 = new ReqS106();
                req106.setRidx(owner.routeIndex);
                req106.setTid(TripHolder.session.getTid());
                req106.setUtime(TripHolder.session.getUtime());
                req106.setCompare(0);
                owner.requestDetail(req106);
            } else {
                owner.getLoadingDialog().dismiss();
                owner.openPlanTravel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
