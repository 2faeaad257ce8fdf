/*
 * Handles a route recalculation from the poi list screen. A loading dialog covers the request, and
 * an error is shown through ApiErrorHandler before the day marks are redone. On success an
 * optional toast is shown, then a non-empty RouteDiff is applied to TripHolder and the list is
 * flagged as changed. The days of routeIndex are re-read, and the poi index and day marks are
 * rebuilt before a full redraw.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import co.brimelia.api.exception.ApiErrorHandler;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;

/**
 * Callback for a route recalculation. A successful non-empty diff is applied to the trip, then day
 * marks and the POI-to-day index are rebuilt.
 */
class ViewListRouteDiffCallback extends UtimeSyncCallback {
    final InCityViewList list;
    /**
     * Set by the caller, and it only decides whether a success shows the finished toast.
     */
    final boolean showSuccessToast;

    ViewListRouteDiffCallback(InCityViewList outer, boolean showSuccessToast) {
        this.list = outer;
        this.showSuccessToast = showSuccessToast;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dismissed first in both onError and onSuccess, so it never outlives the reply.
        list.getLoadingDialog().showLoading();
    }

    @Override
    public void onError(Exception e) {
        // On error the loading dialog is closed and day marks are re-run over the whole list, so
        // checkboxes match the unchanged trip again.
        list.getLoadingDialog().dismiss();
        new ApiErrorHandler().handle(list.getSelfActivity(), e);
        list.markPoiDays(list.selectedPois, 0);
        list.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String string) {
        super.onSuccess(string);

        list.getLoadingDialog().dismiss();
        // A null body ends handling after the dialog is closed, with no toast and no refresh.
        if (string == null) {
            return;
        }

        if (showSuccessToast) {
            UserApplication.getInstance().showToastResId(R.string.api_calc_finished);
        }

        // The data field's text is mapped to a RouteDiff, which the next check tests before the
        // diff is used.
        RouteDiff diff = JsonUtil.parseBean(ResponseParser.getData(string), RouteDiff.class);

        // A missing or empty diff leaves the trip and list untouched. The success toast has
        // already been shown by this point.
        if (diff == null || diff.getDiff() == null || diff.getDiff().size() == 0) {
            return;
        }

        TripHolder.applyRouteDiff(diff);
        // Only ever set to true here, so once one diff has been applied the list stays marked as
        // changed.
        if (!list.hasChanges) {
            list.hasChanges = true;
        }
        // The days list is re-read from the updated trip, so index lookups use the new route.
        list.days = TripHolder.session.getRoute().get(list.routeIndex).getView().getDay();
        // Rebuilt before markPoiDays, which then runs over the whole list from offset 0.
        list.buildPoiIndex(list.days);

        list.markPoiDays(list.selectedPois, 0);
        list.adapter.notifyDataSetChanged();
    }
}
