/*
 * Handles the reply to an action batch sent by InCityHandler, reaching the plan screen only
 * through the handler's weak reference. On success the ResS003 summary and selected POIs go to the
 * screen and its adapter, and the loading dialog is dismissed. A change message is shown when
 * actFlag is set. refreshRecFragment runs when refresh is set, and also after errors; a
 * NullPointerException while applying the reply dismisses the dialog.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS003;

import co.brimelia.api.exception.ApiErrorHandler;

class TravelRefreshCallback extends UtimeSyncCallback {

    final InCityHandler handler;

    /**
     * True for batches sent by messages 53 and 54 in InCityHandler, false for those sent by 50 and
     * 52.
     */
    final boolean refresh;

    TravelRefreshCallback(InCityHandler handler, boolean refresh) {
        this.handler = handler;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen may already be gone when the request starts; in that case no loading dialog
        // is shown.
        InCityPlanTravel owner = handler.travelRef.get();
        if (owner != null) {
            owner.getLoadingDialog().showLoading();
        }
    }

    @Override
    public void onError(Exception e) {
        InCityPlanTravel owner = handler.travelRef.get();
        if (owner != null) {
            owner.getLoadingDialog().dismiss();
            owner.refreshRecFragment();
            new ApiErrorHandler().handle(owner, e);
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        /*解析*/
        InCityPlanTravel owner = handler.travelRef.get();
        try {
            ResS003 res003 = JsonUtil.parseBean(result, ResS003.class);
            if (res003 != null) {
                System.out.println(res003.getSummary().getRest());
                owner.showSummary(res003.getSummary());
                owner.setSelectedPois(res003.getSelectPois());
                owner.getAdapter().setPois(res003.getSelectPois());
                owner.notifyRecFragment();
                owner.updateBadge();
                owner.setSummary(res003.getSummary());
                if (owner != null) {
                    owner.getLoadingDialog().dismiss();
                    // actFlag is read from the screen when the reply arrives, not when the batch
                    // was sent.
                    if (owner.actFlag) {
                        UserApplication.getInstance().showMessage(
                            handler.travelRef.get().getString(R.string.plan_change_success));
                    }
                }
                if (refresh && owner != null) {
                    owner.refreshRecFragment();
                }
            }/*if(res003!=null)*/
        } catch (NullPointerException e) {
            if (owner != null) {
                owner.refreshRecFragment();
            }
            if (owner != null) {
                owner.getLoadingDialog().dismiss();
            }
        }
    }
}
