/*
 * Sends the GetCityTripplan request with type, token and query, then reads data.route from the
 * JsonResult into a Route list, the same steps UpdateRouteView takes.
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

public abstract class UpdateTrafficHotel extends BrimeliaAsyncTask<String, String, List<Route>> {

    // 用于标识数据排序
    private int position;

    public UpdateTrafficHotel(Activity context) {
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
