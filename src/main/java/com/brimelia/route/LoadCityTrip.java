/*
 * Fetches a city trip plan through HttpClient.GetCityTripplan and turns the "route" array inside
 * the response data into a list of Route objects for subclasses.
 */
package com.brimelia.route;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.entity.Route;

import java.util.List;

public abstract class LoadCityTrip extends BrimeliaAsyncTask<String, String, List<Route>> {

    /**
     * Stored for callers through the getter and setter; nothing in this class reads it.
     */
    private int position;

    public LoadCityTrip(Activity context) {
        super(context);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        String type = params[0];
        String token = params[1];
        String query = params[2];
        return HttpClient.getInstance().GetCityTripplan(type, token, query);
    }

    @Override
    protected List<Route> parseResult(JsonResult jsonResult) {
        return Json2Object.createJavaListBean(JSONObject.parseObject(jsonResult.getData()).getString("route"),Route.class);
    }


}
