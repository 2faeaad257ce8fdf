/*
 * Loads one traffic detail for TrafficDetailActivity. The query is serialised to JSON and sent
 * through NetworkClient. The data part of the JSON result is parsed into a
 * TrafficDetailRouteTraffic, which is written into the activity's fields, and then the activity is
 * asked to bind it. Request sending, parsing and delivery are split across the overrides that
 * JsonAsyncTask calls.
 */
package com.brimelia.route.traffic.ui;

import android.app.Activity;

import com.brimelia.common.task.JsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailRouteTraffic;

class TrafficDetailLoadTask extends JsonAsyncTask {


    private TrafficDetailQuery query;

    final TrafficDetailActivity activity;
    public TrafficDetailLoadTask(
            TrafficDetailActivity activity,
            Activity activitys, TrafficDetailQuery query) {
        super(activitys);
        this.activity = activity;
        this.query = query;
    }

    protected TrafficDetailRouteTraffic parseResponse(JsonResult result) {
        return JsonUtils.parseObject(result.getData(),
                TrafficDetailRouteTraffic.class);
    }

    protected String fetchDetail(TrafficDetailQuery... querys) {
        String res = null;
        // The activity's mode picks the client call: mode 1 uses sendQuery with true, and every
        // other mode uses sendQueryDefault. In both cases, the raw response string is returned.
        if (activity.mode==1) {
            res= NetworkClient.getInstance().sendQuery(JsonUtils.toJsonString(query), true);
        }else{
            res= NetworkClient.getInstance().sendQueryDefault(JsonUtils.toJsonString(query));
        }

        return res;
    }

    @Override
    protected String buildRequestUrl(Object[] parmas) {
        // The params are passed on, but fetchDetail serialises the query field set in the
        // constructor, not these params.
        return fetchDetail((TrafficDetailQuery[])parmas);
    }

    protected void applyResult(TrafficDetailRouteTraffic object) {
        activity.routeTraffic = object;
        // The score fields are only set here, never cleared. When the result has no score info,
        // scoreClickable and scoreInfo keep their earlier values.
        if (object!=null&&object.getScoreInfo()!=null){
            activity.scoreClickable = true;
            activity.scoreInfo = object.getScoreInfo();
        }
        // bindTraffic is called even when the parsed object is null.
        activity.bindTraffic(activity.routeTraffic);
    }

    @Override
    protected void onSuccess(Object o) {
        applyResult((TrafficDetailRouteTraffic) o);

    }

    @Override
    protected Object convertResult(JsonResult result) {
        return parseResponse(result);
    }


}
