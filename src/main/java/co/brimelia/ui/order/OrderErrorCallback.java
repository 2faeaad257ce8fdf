/*
 * Reacts to two API error ids on the order screens: 3 shows a cancelable dialog, and 6 asks the
 * user to log in.
 */
package co.brimelia.ui.order;

import co.brimelia.api.ApiError;
import co.brimelia.api.exception.ErrorCallback;

class OrderErrorCallback implements ErrorCallback {

    final BaseOrderCallback parent;

    OrderErrorCallback(BaseOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleError(ApiError error) {
        if ((3 == error.errorId)) {
            parent.activity.showCancelableDialog(new ApiCancelListener(this));
        } else if (6 == error.errorId) {
            parent.activity.requireLogin();
        }
        // true is returned for every error id, including those with no branch here.
        return true;
    }

}
