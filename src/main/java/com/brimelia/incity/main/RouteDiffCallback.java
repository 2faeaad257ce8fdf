/*
 * Handles a route-diff reply for InCityDetailPreference. The loading dialog spans the call, and
 * errors go to ApiErrorHandler. On success the data part is parsed into RouteDiff and merged into
 * TripHolder, any open DeleteViewAndSaveDlg is dismissed, and the screen finishes with RESULT_OK.
 */
package com.brimelia.incity.main;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

import co.brimelia.api.exception.ApiErrorHandler;

class RouteDiffCallback extends UtimeSyncCallback {
    
    final InCityDetailPreference owner;
    
    RouteDiffCallback(InCityDetailPreference owner) {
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
        // Marks the owner as changed after any successful response, even one without data.
        if (!owner.changed) {
            owner.changed = true;
        }
        /*解析*/
        String diff = ResponseParser.getData(result); 
        // Without a data part the screen stays open, although changed has already been set above.
        if (diff != null) {
            RouteDiff routeDiff = JsonUtil.parseBean(diff, RouteDiff.class);
            TripHolder.applyRouteDiff(routeDiff);/*缓存route_diff*/
            // The tag must match the one RouteSubmitCallback uses to show this dialog, or the
            // lookup returns null and the dialog stays up.
            DialogFragment deleteAndSaveDlg = (DialogFragment) owner.getSupportFragmentManager().findFragmentByTag("DeleteViewAndSaveDlg");
            if (deleteAndSaveDlg != null){
                deleteAndSaveDlg.dismiss();
            }
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        }
    }
}
