/*
 * Error hook for OrderSubmitCallback. Error id 10026 shows the activity's notice dialog and
 * reports the error as handled by returning true. Every other id returns false.
 */
package co.brimelia.ui.order;

import co.brimelia.api.ApiError;
import co.brimelia.api.exception.ErrorCallback;

class OrderSubmitErrorHandler implements ErrorCallback {
    final OrderSubmitCallback submitCallback;

    OrderSubmitErrorHandler(OrderSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public boolean handleError(ApiError apiError) {
        if (apiError.errorId == 10026) {
            submitCallback.activity.showNoticeDialog();
            return true;
        } else {
            return false;
        }
    }
}
