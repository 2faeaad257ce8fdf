/*
 * Error callback for order confirmation that opens the pay failure screen for every API error,
 * passing failure_type 0 for error id 10026 and 1 for any other id.
 */
package co.brimelia.ui.order;

import android.content.Intent;

import co.brimelia.api.ApiError;
import co.brimelia.api.exception.ErrorCallback;
import co.brimelia.ui.orderpay.OrderPayFailAty;

class PayFailureHandler implements ErrorCallback {
    final ConfirmOrderCallback parent;
    PayFailureHandler(ConfirmOrderCallback c) {
        parent = c;
    }
    @Override
    public boolean handleError(ApiError error) {
        // Both branches build the same intent and differ only in the failure_type extra.
        if (10026 == error.errorId) {
            Intent intent = new Intent(parent.activity.context, OrderPayFailAty.class);
            intent.putExtra("failure_type", 0);
            parent.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(parent.activity.context, OrderPayFailAty.class);
            intent.putExtra("failure_type", 1);
            parent.activity.startActivity(intent);
        }
        return true;
    }
}
