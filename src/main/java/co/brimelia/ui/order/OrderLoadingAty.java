/*
 * Loading screen for the order flow. onCreate sends an order charge list query for the current
 * trip and starts a six-second countdown that ticks once a second. The query result goes to
 * OrderChargeCallback and the ticks go to LoadingCountdownTimer, both holding this page. Pressing
 * back cancels the timer and any pending request and resets the order manager before leaving.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.os.Bundle;
import android.os.CountDownTimer;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.query.OrderChargeListQuery;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.travel.TravelPlanManager;

public class OrderLoadingAty extends BaseOrderAty {

    CountDownTimer timeoutTimer;
    ApiRequest queryTask;
    @Override
    protected void onStepChanged(int currentStep) {

    }

    @Override
    protected void onVerifyUpdated(VerGroup newVerify) {

    }

    @Override
    protected void onPendingAction() {

    }

    @Override
    public void onBackPressed() {
        timeoutTimer.cancel();
        if (queryTask != null) queryTask.cancel();
        getOrderManager().reset();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layer_continue_order);
        trackPageStart("40301");

        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBar.titleText.setText(R.string.brimelia_5439);
        titleBar.imageView.setOnClickListener(new BackClickListener(this));
        requestChargeList();
        // The request is enqueued before the timer starts; the timer runs 6000 ms in all, with a
        // 1000 ms tick interval.
        timeoutTimer = new LoadingCountdownTimer(this, 6000, 1000).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestChargeList() {
        OrderChargeListQuery query = new OrderChargeListQuery();
        query.mode = 1;  //来源 ：首页（0） 订购（1）
        TravelPlanManager manager = TravelPlanManager.getInstance();
        // The trip id and update time come from the travel plan manager singleton, so
        // getReceivedPlan must return a plan here.
        query.tid = manager.getTripId();
        query.utime = manager.getReceivedPlan().getUtime();
        query.session = 0;
        // The returned request is kept so that onBackPressed can cancel it.
        queryTask = ApiManager.getClient().newRequest(query).enqueue(OrderChargeList.class, chargeListListener);
    }

    private ApiCallback<OrderChargeList> chargeListListener = new OrderChargeCallback(this);


}
