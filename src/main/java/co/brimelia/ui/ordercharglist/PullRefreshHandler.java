/*
 * Connects the pull-to-refresh frame to the activity. A pull is allowed only when the default
 * check says the content can be pulled down, and starting a refresh reloads the charge list
 * through the activity.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {

    final OrderChargeListAty activity;

    PullRefreshHandler(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadChargeList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
