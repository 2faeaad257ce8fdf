/*
 * Handles the reply to a request started for InCityPlanTravel, with a blocking loading dialog
 * shown on start and dismissed on error or success. On success the JSON is parsed into ResS109 and
 * its route is merged into TripHolder. If the reply carries a message, a non-cancelable dialog
 * shows it, and its confirm button opens the detail screen through BrimeliaSayDialogListener; if
 * not, openDetail runs at once.
 */
package com.brimelia.incity.main;

import android.text.TextUtils;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS109;
import com.brimelia.incity.common.TripHolder;

import co.brimelia.api.exception.ApiErrorHandler;

class BrimeliaSayCallback extends UtimeSyncCallback {
    
    final InCityPlanTravel owner;
    
    BrimeliaSayCallback(InCityPlanTravel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        owner.getLoadingDialog2().show2();
    }
    
    @Override
    public void onError(Exception e) {
        owner.getLoadingDialog2().dismiss();
        new ApiErrorHandler().handle(owner.getSelfActivity(), e);
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        owner.getLoadingDialog2().dismiss();
        if (result != null) {
            try {
                ResS109 res109 = JsonUtil.parseBean(result, ResS109.class);
                // The route is merged before the branch, so it is applied whether or not a message
                // dialog is shown.
                TripHolder.applyRouteDiff(res109.getRoute());
                if (!TextUtils.isEmpty(res109.getBrimeliaSay())) {
                    new AlertDialogBuilder(owner.getSelfActivity())
                        .setMessage(res109.getBrimeliaSay())
                        .setCancelable(false)
                        .setPositiveButton(owner.getString(R.string.confirm), new BrimeliaSayDialogListener(this))
                        .show();
                } else {
                    owner.openDetail();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
