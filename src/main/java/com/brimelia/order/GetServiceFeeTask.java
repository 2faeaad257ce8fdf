/*
 * Sends the trip id and the chosen tickets with the user's token and uid, then turns the answer's
 * data into a ServiceFee. The class is abstract, so each screen subclasses it to use the fee.
 */
package com.brimelia.order;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.entry.ServiceFee;

/**
 * Asks the server for the service fee of the chosen tickets of a trip.
 */
public abstract class GetServiceFeeTask extends BrimeliaAsyncTask<Void, Void, ServiceFee> {

    private final String tid;
    private final String tickets;

    public GetServiceFeeTask(Activity context, String tid, String tickets) {
        super(context);
        this.tid = tid;
        this.tickets = tickets;
    }

    @Override
    protected String doRequest(Void... params) throws BrimeliaInfoException {
        return HttpClient.getInstance().getServiceFee(getUser().getToken(), getUser().getUid(), tid, tickets);
    }

    @Override
    protected ServiceFee parseResult(JsonResult jo) {
        // Only the data part of the answer is parsed; its fields map onto ServiceFee by name.
        return Json2Object.createJavaBean(jo.getData(), ServiceFee.class);
    }
}
