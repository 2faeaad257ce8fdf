/*
 * Loads one trip plan by id and opens its route detail screen. The user cannot cancel the task. It
 * clears fragment.detailTask on both success and custom error, so the next item tap can start a
 * new load.
 */
package com.brimelia.myhistravel.ui;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.myhistravel.LoadTripPlanTask;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

import common.model.error.TaskError;

/**
 * 用于 跳转 历史行序的 详细页面 的task
 *
 */
class TravelDetailTask extends LoadTripPlanTask {

    final TravelListFragment fragment;
    private boolean traveled;

    public TravelDetailTask(TravelListFragment fragment, String id, boolean isTraveled) {
        super(fragment.getActivity(), id);
        this.fragment = fragment;
        traveled = isTraveled;
        setCancelable(false);
        setTitle("获取行程详情...");
    }

    @Override
    protected void onSuccess(ReceiveTripplan tripPlans) {
        // The received plan is handed to TravelPlanManager before the detail screen starts with
        // argument 1.
        TravelPlanManager.fromReceivedPlan(tripPlans);
        RouteDetailAty.startFrom(fragment.getActivity(), 1);

        fragment.detailTask = null;
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        fragment.detailTask = null;
        return super.handleCustomError(error);
    }
}
