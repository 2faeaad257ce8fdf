/*
 * Handles the reply to a route submission from InCityDetailPreference, parsed as ResS106. Stat 0
 * or 1 merges the returned route into TripHolder and chains a ReqU022, whose UtimeUpdateCallback
 * stores the new utime and finishes the screen. Stat 2 shows DeleteViewAndSaveDlg for the current
 * route with the reply's overtime and views, under the tag that RouteDiffCallback later looks up.
 */
package com.brimelia.incity.main;

import android.widget.Toast;

import co.brimelia.api.ApiManager;
import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.reqbean.ReqU022;
import com.brimelia.incity.bean.resbean.ResS106;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.DeleteViewAndSaveDlg;
import com.brimelia.incity.main.dialog.FragmentHelper;

class RouteSubmitCallback extends UtimeSyncCallback {
    
    final InCityDetailPreference owner;
    
    RouteSubmitCallback(InCityDetailPreference owner) {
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
        if (result == null || result.equals(""))
        {
            return;
        }
        ResS106 res106 = JsonUtil.parseBean(result, ResS106.class);
        if (res106 == null) {
            Toast.makeText(owner, "null", Toast.LENGTH_SHORT).show();
        } else if (res106.getStat() == 0 || res106.getStat() == 1) {
            TripHolder.applyRouteDiff(res106.getRoute());
            ReqU022 u022 = new ReqU022();
            // tid and utime are read from the session after applyRouteDiff, so the request carries
            // the values the session holds at that point.
            u022.setTid(TripHolder.session.getTid());
            u022.setUtime(TripHolder.session.getUtime());
            u022.setMode(0);
            ApiManager.getClient()
                .newRequest(u022)
                .enqueue(String.class, new UtimeUpdateCallback(this));
        } else if (res106.getStat() == 2) {
            // routeIndex must be a valid index into the session's route list, or the lookup of the
            // route name fails.
            DeleteViewAndSaveDlg deleteAndSaveDlg = DeleteViewAndSaveDlg.newInstance(TripHolder.session.getRoute().get(owner.routeIndex).getCname(), 
                res106.getOvertime(), res106.getViews(), owner.routeIndex);
            FragmentHelper.showDialog(deleteAndSaveDlg, "DeleteViewAndSaveDlg", owner);
        }
    }
}
