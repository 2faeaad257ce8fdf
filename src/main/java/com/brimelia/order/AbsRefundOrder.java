/*
 * A background task that posts the order id and the chosen travellers' ids, with the signed-in
 * user's token and uid. It reports TRUE for any answer that reaches parseResult, and the subclass
 * handles that result.
 */
package com.brimelia.order;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;

import java.util.List;

/**
 * Refunds an order for the given travellers; the screen that runs it says what a success shows.
 * The refund status (1 every traveller, 2 some of them) is handed back to that screen.
 */
public abstract class AbsRefundOrder extends BrimeliaAsyncTask<Void, Void, Boolean> {

    private final String orderId;
    private final List<String> travelIds;
    /**
     * Not sent in the request; it is kept only for getRefundStatus.
     */
    private final int refundStatus;

    public AbsRefundOrder(Activity context, String orderId, List<String> travelIds, int refundStatus) {
        super(context);
        this.orderId = orderId;
        this.travelIds = travelIds;
        this.refundStatus = refundStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    @Override
    protected String doRequest(Void... params) throws BrimeliaInfoException {
        return HttpClient.getInstance().refundOrder(getUser().getToken(), getUser().getUid(), orderId, travelIds);
    }

    @Override
    protected Boolean parseResult(JsonResult jo) {
        // The answer's data is ignored; reaching this step counts as success.
        return Boolean.TRUE;
    }
}
