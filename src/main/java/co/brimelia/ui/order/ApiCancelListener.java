/*
 * Cancelling the dialog shown for API error 3 starts a refresh of the route detail screen. The
 * activity is reached through OrderErrorCallback and then its BaseOrderCallback.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;

class ApiCancelListener implements DialogInterface.OnCancelListener {

    final OrderErrorCallback parent;

    ApiCancelListener(OrderErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RouteDetailAty.startRefresh(parent.parent.activity.getSelfActivity());
    }

}
