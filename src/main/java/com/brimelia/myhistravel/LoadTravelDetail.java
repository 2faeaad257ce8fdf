/*
 * Background task that fetches one travel's details from the server, with flags choosing which
 * parts to include, and keeps the raw response. parseResult decodes the summary twice, into
 * Summary and into TravelSummary, reads the optional hioption and the route, and builds a
 * cost-refresh query string from the route, adult count, uid and summary. The result list holds
 * one HisTravelCitysMap titled from the summary, or is null on a JSON error. Getters return parsed
 * state only after parseResult has run.
 */
package com.brimelia.myhistravel;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.myhistravel.entry.HisTravelCitysMap;
import com.brimelia.myhistravel.entry.HisTravelItem;
import com.brimelia.myhistravel.entry.TravelSummary;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.Summary;
import com.brimelia.uitls.FileReadHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoadTravelDetail extends
        BrimeliaAsyncTask<String, String, List<HisTravelItem>> {

    private String travelId;
    private Summary mysummary;
    /**
     * Stays "{}" when the response carries no hioption.
     */
    private String hioption = "{}";
    private String responseStr;
    private String queryString;
    private TravelSummary travelSummary;
    private String routeStr;
    private JSONObject queryForRefreshCost;
    boolean needSummary;
    boolean needRoute;
    boolean needShow;
    boolean needIcon;
    private boolean isExample;

    private LoadTravelDetail(Activity activity, boolean isExample) {
        super(activity);
        this.isExample = isExample;
        setLoadMsg("加载行程详情...");
    }

    public LoadTravelDetail(Activity activity, String travelId, boolean needSummary, boolean needRoute, boolean needShow, boolean needIcon) {
        this(activity, false);
        this.travelId = travelId;
        this.needIcon = needIcon;
        this.needRoute = needRoute;
        this.needShow = needShow;
        this.needSummary = needSummary;
    }


    public String getTravelId() {
        return travelId;
    }

    public Summary getSummary() {
        return mysummary;
    }

    public void setSummary(Summary summary) {
        mysummary = summary;
    }

    public String getHioption() {
        return hioption;
    }

    public String getRouteStr() {
        return routeStr;
    }

    public void setRouteStr(String routeStr) {
        this.routeStr = routeStr;
    }

    public JSONObject getQueryForRefreshCost() {
        return queryForRefreshCost;
    }

    public String getQueryString() {
        return queryString;
    }

    public TravelSummary getTravelSummary() {
        return travelSummary;
    }

    public String getResponseStr() {
        return responseStr;
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        String ret;
        if (isExample) {
            ret = FileReadHelper.readAssets(
                    UserApplication.getInstance(), "travel_details");
        } else {
            String token = getUser().getToken();
            String uid = getUser().getUid();

            ret = HttpClient.getInstance().getTravelDetail(token, uid, travelId, needSummary, needRoute, needShow, needIcon, true);
        }
        // Saved before parsing so that getResponseStr returns the raw body whether or not
        // parseResult succeeds.
        responseStr = ret;
        return ret;
    }

    @Override
    protected List<HisTravelItem> parseResult(JsonResult jsonResult) {
        List<HisTravelItem> routes = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonResult.getData());
            queryForRefreshCost = new JSONObject();
            // getString throws JSONException if summary or route is missing, and the catch turns
            // that into a null result.
            mysummary = Json2Object.createJavaBean(json.getString("summary"), Summary.class);
            if (json.has("hioption"))
                hioption = json.getString("hioption");

            travelSummary = Json2Object.createJavaBean(
                    json.getString("summary"), TravelSummary.class);

            routeStr = json.getString("route");
            HisTravelCitysMap citysMap = new HisTravelCitysMap(routeStr);
            // Placeholders are inserted raw, without quotes: route as a JSON array, adult and uid
            // as their string forms, and summary as TravelSummary.toString(). For adult 2 and uid
            // 15 this gives "adult": 2, "uid": 15, and the whole string is JSON only if that
            // toString emits JSON text.
            String queryFor = "{\"type\": 2200,\"route\":%1$s,\"adult\": %2$s, \"uid\": %3$s, \"summary\": %4$s}";

            // fastjson's parseArray re-serialises the route and throws its own unchecked
            // exception, not org.json's JSONException, when route is not an array, so that error
            // escapes the catch below.
            queryString = String.format(queryFor, JSON.parseArray(routeStr).toString(),
                    String.valueOf(travelSummary.getAdult()),
                    String.valueOf(travelSummary.getUid()),
                    travelSummary.toString());

            citysMap.setTitle(travelSummary.getTitle());
            routes.add(citysMap);
        } catch (JSONException e) {
            e.printStackTrace();
            publishProgress("数据解析错误");
            routes = null;
        }
        return routes;
    }
}
