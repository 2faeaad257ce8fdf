/*
 * Loads a page of traffic options for a TrafficQuery as a background task. doRequest stamps the
 * query with the interface number and device code, serializes it to JSON, logs it and posts it
 * through HttpClient.getViewList. parseResult maps the response data into a TrafficResult.
 */
package com.brimelia.route.traffic;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.traffic.entity.TrafficQuery;
import com.brimelia.route.traffic.entity.TrafficResult;

import testmioji.DebugLog;

public abstract class LoadTraffic extends BrimeliaAsyncTask<Void, Void, TrafficResult> {


    private static final Integer INTERFACE_NUM = 4007;
    private static final Integer DEV = 2;
    private TrafficQuery query;

    public LoadTraffic(Activity activity, TrafficQuery info) {
        super(activity);
        this.query = info;
    }

    public TrafficQuery getQuery() {
        return query;
    }

    @Override
    protected String doRequest(Void... p) throws BrimeliaInfoException {
        // This is the same object the caller passed in and getQuery returns, so after a request
        // the caller's query also carries type 4007 and dev 2.
        TrafficQuery info = this.query;
        info.setType(INTERFACE_NUM);
        info.setDev(DEV);
        String param = Json2Object.createJsonString(info);
        DebugLog.e(param);
        return HttpClient.getInstance().getViewList(
                String.valueOf(INTERFACE_NUM), param);

    }

    @Override
    protected TrafficResult parseResult(JsonResult jsonResult) {
        return Json2Object.createJavaBean(jsonResult.getData(), TrafficResult.class);
    }

}
