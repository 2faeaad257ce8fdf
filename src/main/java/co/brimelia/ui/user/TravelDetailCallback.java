/*
 * Bridges the travel-list API call to the fragment. onStart shows the fragment's loading dialog,
 * while onSuccess and onError dismiss it. A UserAllTravel delivered through either onData or
 * onSuccess reaches onTripLoaded. Errors go to ApiErrorHandler with the fragment's activity host.
 */
package co.brimelia.ui.user;

import co.brimelia.api.ApiDataCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.UserAllTravel;

class TravelDetailCallback implements ApiDataCallback<UserAllTravel> {
    final UserTravelListFg fragment;

    TravelDetailCallback(UserTravelListFg fg) {
        this.fragment = fg;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.showLoading();
    }

    @Override
    public void onSuccess(UserAllTravel data) {
        fragment.loadingDialog.dismiss();
        fragment.onTripLoaded(data);
    }

    @Override
    public void onError(Exception error) {
        fragment.loadingDialog.dismiss();
        new ApiErrorHandler().handle(fragment.getActivityHost(), error);
    }

    @Override
    public void onData(UserAllTravel data) {
        fragment.onTripLoaded(data);
    }
}
