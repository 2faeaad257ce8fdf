/*
 * Handles the result of loading the order charge list. Both outcomes end the pull-to-refresh
 * animation. Success pushes the data into TravelPlanManager's shared instance before binding it to
 * the activity, and errors go to ApiErrorHandler with setFinishOnError applied.
 */
package co.brimelia.ui.ordercharglist;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.OrderChargeList;

import com.brimelia.travel.TravelPlanManager;

class OrderChargeListCallback implements ApiCallback<OrderChargeList> {

    final OrderChargeListAty activity;

    OrderChargeListCallback(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final OrderChargeList rs) {
        activity.refreshLayout.refreshComplete();
        TravelPlanManager userDT = TravelPlanManager.getInstance();
        userDT.updateFromOrder(rs);
        activity.bindChargeList(rs);
        // The counts are read after bindChargeList, so they describe the newly bound list; the
        // summary is only printed to standard output.
        String s = String.format("要退订机票%1$d张, 火车票%2$d, 汽车票%3$d, 酒店%4$d家%5$d晚",
                activity.adapter.getFlightCount(), activity.adapter.getTrainCount(),
                activity.adapter.getBusCount(), activity.adapter.getHotelCount(), activity.adapter.getHotelNights());
        System.out.println("MJ " + s);
    }

    @Override
    public void onError(Exception ex) {
        activity.refreshLayout.refreshComplete();
        new ApiErrorHandler().setFinishOnError().handle(activity, ex);
    }
}
