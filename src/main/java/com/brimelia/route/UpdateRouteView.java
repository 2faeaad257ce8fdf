/*
 * Sends the same GetCityTripplan request as LoadCityTrip and maps data.route to a Route list, but
 * it reaches that field through JsonResult.getDataAsJsonObject.
 */
package com.brimelia.route;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.entity.Route;

import java.util.List;

public abstract class UpdateRouteView extends BrimeliaAsyncTask<String, String, List<Route>> {

    /**
     * Carried for callers through getPosition; no method in this class reads it.
     */
    private int position; // json数据的顺序

    public UpdateRouteView(Activity context) {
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
        return Json2Object.createJavaListBean(jsonResult.getDataAsJsonObject().getString("route"), Route.class);
    }
}
