/*
 * Sends the delete with the signed-in user's token and uid. parseResult reports TRUE for any
 * answer it receives, and onResult then drops the order from OrderModel's cached lists.
 */
package com.brimelia.order;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;

/**
 * Deletes one of the user's orders on the server; when that succeeds the order also leaves every
 * cached order list.
 */
public class DelOrderTask extends BrimeliaAsyncTask<Void, Void, Boolean> {

    private final String orderId;

    public DelOrderTask(Activity context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    protected String doRequest(Void... params) throws BrimeliaInfoException {
        return HttpClient.getInstance().deleteOrderById(getUser().getToken(), getUser().getUid(), orderId);
    }

    @Override
    protected Boolean parseResult(JsonResult jo) {
        return Boolean.TRUE;
    }

    @Override
    protected void onResult(Boolean result) {
        // The local lists change only after the server has accepted the delete.
        if (result) {
            OrderModel.deleteOrderFromModel(orderId);
        }
    }
}
