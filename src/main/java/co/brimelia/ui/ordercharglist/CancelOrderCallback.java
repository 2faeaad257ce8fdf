/*
 * Shows the owning activity's shared loading dialog when the cancellation request starts. On both
 * success and error it dismisses that dialog first, then success shows a toast and errors go to
 * ApiErrorHandler.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.common.application.UserApplication;

class CancelOrderCallback implements ApiCallback<Void> {

    final OrderChargeListAty activity;

    CancelOrderCallback(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog7.setMessage("退订中...");
        activity.loadingDialog7.showLoading();
    }

    @Override
    public void onError(Exception ex) {
        activity.loadingDialog7.dismiss();
        // No setFinishOnError is applied here, unlike the list-loading callback, so the handler is
        // not asked to close the screen.
        new ApiErrorHandler().handle(activity, ex);
    }

    @Override
    public void onSuccess(Void result) {
        activity.loadingDialog7.dismiss();
        UserApplication.getInstance().showToastResId(R.string.co_brimelia_ui_checkdetails_unsubscribemanager_toast_requesting_cancel);
    }
}
