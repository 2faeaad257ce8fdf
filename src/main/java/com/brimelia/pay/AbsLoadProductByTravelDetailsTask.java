/*
 * Loads one trip's details and turns them into two results: a ReceiveTripplan holding the route
 * list, and a SubOrderWrap for the shop holding the summary, the trip id and a SubOrder of hotel
 * and traffic products. doRequest sends the travel-detail request with the stored flags, and
 * parseResult reads the response's data object, filling the receiveTripplan, summary and orderWrap
 * fields as it goes. The three getters for those fields return null until parseResult has run.
 */
package com.brimelia.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.pay.bean.SubOrder;
import com.brimelia.pay.bean.SubOrderWrap;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.global.Summary;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 根据行程详情获取SubOrderWrap
 */
public abstract class AbsLoadProductByTravelDetailsTask extends com.brimelia.common.os.BrimeliaAsyncTask<String, String,
        ReceiveTripplan> {
    private String travelId;
    private boolean needSummary;
    private boolean needRoute;
    private boolean needShow;
    private boolean needIcon;
    /**
     * Not set by the constructor, so every request sends true for this option.
     */
    private boolean hioption = true;
    private Summary summary;
    private ReceiveTripplan receiveTripplan;
    private SubOrderWrap orderWrap;

    public AbsLoadProductByTravelDetailsTask(Activity upCXT, String travelId, boolean needSummary, boolean needRoute, boolean needShow,
                                             boolean needIcon) {
        super(upCXT);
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
        return summary;
    }

    public ReceiveTripplan getReceiveTripplan() {
        return receiveTripplan;

    }

    public SubOrderWrap getOrderWrapForShop() {
        return orderWrap;
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        return HttpClient.getInstance().getTravelDetail(getUser().getToken(),
                getUser().getUid(), travelId, needSummary, needRoute, needShow, needIcon,
                hioption);
    }

    @Override
    protected ReceiveTripplan parseResult(JsonResult jsonResult) {

        receiveTripplan = new ReceiveTripplan();
        // The route array is parsed twice: these route entities feed the product loop below, while
        // the second parse into the global Route type is what the trip plan keeps.
        List<Route> list = Json2Object.createJavaListBean(jsonResult
                .getDataAsJsonObject().getString("route"), Route.class);
        receiveTripplan.setRoute(Json2Object.createJavaListBean(jsonResult
                .getDataAsJsonObject().getString("route"), com.brimelia.global.Route.class));

        summary = Json2Object.createJavaBean(jsonResult.getDataAsJsonObject().getString
                ("summary"), Summary.class);
        // The wrap is handed the same parsed summary that getSummary returns, plus the trip id
        // given to the constructor.
        orderWrap = new SubOrderWrap();
        orderWrap.setSummary(summary);
        orderWrap.setTid(travelId);
        SubOrder suborder = new SubOrder();
        List<HotelProduct> hotelList = new ArrayList<HotelProduct>();
        List<List<TrafficProduct>> trafficList = new ArrayList<List<TrafficProduct>>();
        // routeIndex remembers the route index of the last traffic item and is not reset between
        // routes, so groups follow runs of equal indices across the whole route list.
        int routeIndex = -1;
        List<TrafficProduct> currentTrafficList = null;
        for (Route route : list) {
            List<RouteHotel> routeHotelList = route.getHotel();
            if (routeHotelList != null && !routeHotelList.isEmpty()) {
                // Only the first hotel of each route becomes a product; a route with a null or
                // empty hotel list adds none.
                RouteHotel routeHotel = routeHotelList.get(0);
                // The hotel is copied through a JSON round trip, then city and cid are taken from
                // the route and the other fields are set explicitly from the RouteHotel, with cost
                // turned into a string.
                HotelProduct h = Json2Object.createJavaBean(JSONObject.toJSONString
                        (routeHotel), HotelProduct.class);
                h.setCity(route.getCity());
                h.setCid(route.getCid());
                h.setRouteIndex(routeHotel.getRouteIndex());
                h.setSubIndex(routeHotel.getSubIndex());
                h.setStatus(routeHotel.getStat());
                h.setCost(String.valueOf(routeHotel.getCost()));
                h.setIcon(routeHotel.getUrl());
                hotelList.add(h);
            }
            List<RouteTraffic> rotueTrafficList = route.getTraffic() != null ? route.getTraffic()
                    : new ArrayList<RouteTraffic>();
            // A route with a null traffic list adds no traffic items.
            for (RouteTraffic t : rotueTrafficList) {
                // A new inner list opens whenever the index changes, so traffic indices 0, 0, 1, 0
                // give three groups: [0, 0], [1], [0].
                if (t.getRouteIndex() != routeIndex) {
                    routeIndex = t.getRouteIndex();
                    currentTrafficList = new ArrayList<TrafficProduct>();
                    trafficList.add(currentTrafficList);
                }
                TrafficProduct tp = Json2Object.createJavaBean(JSONObject.toJSONString
                        (t), TrafficProduct.class);
                tp.setRouteIndex(t.getRouteIndex());
                tp.setSubIndex(t.getSubIndex());
                tp.setStatus(t.getStat());
                // Arrival and departure time ranges come from the enclosing route, so all traffic
                // items of one route share them.
                tp.setRangeArriveDate(route.getT_range_arri());
                tp.setDeptTimeRange(route.getT_range_dept());
                currentTrafficList.add(tp);
            }
        }

        // Only the shop wrap receives these products; the returned trip plan holds just the
        // routes.
        suborder.setHotel(hotelList);
        suborder.setTraffic(trafficList);
        orderWrap.setSuborder(suborder);
        return receiveTripplan;
    }

}
