/*
 * Fetches the details of a chosen set of traffic legs as a background task. doRequest sends the
 * current user's token and the prepared query parameters through the shared HttpClient and returns
 * the raw response. parseResult then maps the data part of a JsonResult into one Traffic.
 */
package com.brimelia.route.traffic;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.traffic.entity.Traffic;
import com.brimelia.route.traffic.entity.TrafficDetailsQueryParams;

public abstract class AbsLoadTrafficDetails extends BrimeliaAsyncTask<Void, Void, Traffic> {
    /**
     * Passed as is to getTrafficDetails; its JSON was already built when the parameters object was
     * constructed.
     */
    private TrafficDetailsQueryParams info;
    public AbsLoadTrafficDetails(Activity activity,TrafficDetailsQueryParams info) {
        super(activity);
        this.info = info;
    }

    @Override
    protected Traffic parseResult(JsonResult jsonResult) {
        return Json2Object.createJavaBean(jsonResult.getData(), Traffic.class);
    }

    @Override
    protected String doRequest(Void... p) throws BrimeliaInfoException {
        return HttpClient.getInstance().getTrafficDetails(
                getUser().getToken(), info);
    }

}
