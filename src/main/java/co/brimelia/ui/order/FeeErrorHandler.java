/*
 * Error hook for FeeCallback. For error id 10029 it removes the coupons, requests the price again
 * and shows the server's info text, then returns true. Any other id returns false.
 */
package co.brimelia.ui.order;

import co.brimelia.api.ApiError;
import co.brimelia.api.exception.ErrorCallback;

import com.brimelia.common.application.UserApplication;


class FeeErrorHandler implements ErrorCallback {
    final FeeCallback feeCallback;

    FeeErrorHandler(FeeCallback feeCallback) {
        this.feeCallback = feeCallback;
    }

    @Override
    public boolean handleError(ApiError apiError) {
        if (10029 == apiError.errorId) {
            feeCallback.activity.getOrderManager().setCoupons(null);
            feeCallback.activity.refreshPrice();
            // Concatenating with "" turns a null info into the text "null" instead of throwing.
            UserApplication.getInstance().showMessage("" + apiError.info);
            return true;
        } else {
            return false;
        }
    }
}
