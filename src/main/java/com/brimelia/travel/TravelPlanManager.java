/*
 * Holds the current trip for the whole process: a locally built TripPlan and the ReceiveTripplan
 * last returned by the server. getInstance creates an empty manager lazily, while fromReceivedPlan
 * and resetInstance replace the singleton outright, so callers must fetch the instance again after
 * either one. Server updates arrive through updateFromOrder, applyHotelChange and
 * updateFromReceived, which change the received plan in place, and the scheduling checks then read
 * its routes.
 */
package com.brimelia.travel;

import android.text.TextUtils;

import co.brimelia.api.response.OrderChargeList;

import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.config.ConfigModel;
import com.brimelia.global.Route;
import com.brimelia.global.Summary;
import com.brimelia.global.SummaryCity;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelPlanManager {

    /**
     * Replaced as a whole by fromReceivedPlan and resetInstance; references held elsewhere keep
     * pointing at the old manager.
     */
    private static TravelPlanManager instance;

    /**
     * 是否可以执行Save操作
     */
    private boolean saveEnabled = true;


    private int index = 0;
    private boolean dirty = false;
    private boolean active = true;

    private boolean modified = false;

    private String updateTime;
    private String tripId;

    /**
     * The key that city search results highlight (AddCitySearchTask); nothing in the source gives
     * it a value, so it stays empty and no match is highlighted.
     */
    @JSONField(serialize = false, deserialize = false)
    private String searchKey = "";

    /**
     * Maps a save point name to its snapshot JSON; saving under an existing name overwrites the
     * earlier snapshot.
     */
    @JSONField(serialize = false, deserialize = false)
    private Map<String, String> savePoints = new HashMap<String,String>();

    private TripPlan tripPlan;

    private ReceiveTripplan receivedPlan;

    @JSONField(serialize =  false, deserialize = false)
    private ConfigModel config = ConfigModel.getInstance();

    private TravelPlanManager() {
        tripPlan = new TripPlan();
    }

    public static TravelPlanManager getInstance() {
        // Lazy creation goes through resetInstance, so the first call yields an empty TripPlan and
        // no received plan.
        if(null == instance) {
            resetInstance();
        }

        return instance;
    }

    public static TravelPlanManager fromReceivedPlan(ReceiveTripplan receivedTripplan) {


        TravelPlanManager.instance = new TravelPlanManager();

        instance.receivedPlan = receivedTripplan;
        instance.tripPlan = new TripPlan();
        instance.tripId = receivedTripplan.getTid();

        instance.updateTime = receivedTripplan.getUtime();
        // Runs last because it reads receivedPlan, which is set just above.
        instance.initTripPlan();
        return instance;
    }

    /**
     * Finds the declared type behind a JSONPath into the route list, so that a diff's JSON can be
     * parsed into the right class. For "$[2].x" it evaluates "$[2]", looks up field x on that
     * object's own class and returns its generic type. For "$[2].x[0]" it strips the index and,
     * when x is parameterized such as List<T>, returns T. A path with no dot, like "$[2]", returns
     * Route, and a field that is not found is logged and gives null.
     */
    @SuppressWarnings("unchecked")
    private Type getFieldType(Object object, String path) {
        Field f = null;
        Type retType = null;
        try {
            // A path without "." names an element of the root route list.
            if (path.lastIndexOf(".") < 0) {
                return Route.class;
            }
            String parentPath = path.substring(0,path.lastIndexOf("."));
            String fieldName = path.substring(path.lastIndexOf(".") + 1, path.length());
            int bracket = fieldName.indexOf("[");
            Object parent = JSONPath.eval(object, parentPath);

            f = parent.getClass().getDeclaredField(bracket < 0 ? fieldName : fieldName.substring(0, bracket));
            retType = f.getGenericType();
            if (bracket >= 0 && retType instanceof ParameterizedType) {
                retType = ((ParameterizedType) retType).getActualTypeArguments()[0];
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return retType;
    }

    /**
     * Always builds a new manager, dropping the current trip and every snapshot.
     */
    public static TravelPlanManager resetInstance() {
        TravelPlanManager inis = new TravelPlanManager();
        TravelPlanManager.instance = inis;

        return instance;
    }

    private void initTripPlan() {
        // Without a received plan or its summary, the TripPlan stays as it was constructed.
        if(receivedPlan == null || receivedPlan.getSummary() == null){
            return;
        }

        Summary summary = receivedPlan.getSummary();
        tripPlan.setTid(receivedPlan.getTid());

        tripPlan.setAdults(summary.getAdults());

        // Each summary city becomes one Dest, in order, with its day count as the duration and its
        // city id as the place; cities of 3 and 2 days give Dests with dur 3 and 2.
        List<Dest> dest = new ArrayList<Dest>();
        tripPlan.setDest(dest);
        for(SummaryCity c : summary.getCity()) {
            Dest d = new Dest();

            d.setDur(c.getDay());
            d.setName(c.getName());
            d.setPlace(c.getCid());

            dest.add(d);
        }
        tripPlan.setPrefer(receivedPlan.getPrefer());
        tripPlan.setFromDate(summary.getDepDate());
        tripPlan.setDur(summary.getDur());
    }

    /**
     * The received plan must already be set; the manager's own updateTime and tripPlan are left
     * unchanged.
     */
    public void updateFromOrder(OrderChargeList order) {
        receivedPlan.setRoute(order.route);
        receivedPlan.setSummary(order.summary);
        receivedPlan.setUtime(order.utime);
        receivedPlan.setPrefer(order.prefer);
        receivedPlan.setMemo(order.memo);
    }


    public void applyHotelChange(TrafficHotelChangeResult changeResult) {
        receivedPlan.setUtime(changeResult.getUtime());
        receivedPlan.setSummary(changeResult.getSummary());

        // Mode 0 carries the whole route list and replaces it. Any other mode carries a RouteDiff
        // whose entries are applied in order to the existing list.
        if (changeResult.getMode() == 0) {// 全量返回
            List<Route> route = JsonUtils.parseArray(changeResult.getRoute(), Route.class);
            receivedPlan.setRoute(route);
        } else { // 增量返回
            RouteDiff routeDiff = JsonUtils.parseObject(changeResult.getRoute(), RouteDiff.class);
            if (routeDiff != null) {
                List<Route> originRoute = receivedPlan.getRoute();

                for (int i = 0; i < routeDiff.getDiff().size(); i++) {

                    ArrayList<Object> path = routeDiff.getDiff().get(i).getPath();

                    // Integers become list indexes and strings become property names, so [1,
                    // "traffic", 0] gives "$[1].traffic[0]"; other element types are skipped.
                    String jsonPath = "$";
                    for (int j = 0; j < path.size(); j++) {
                        if (path.get(j) instanceof Integer) {
                            jsonPath += ("[" + path.get(j) + "]");
                        } else if (path.get(j) instanceof String) {
                            jsonPath += ("." + path.get(j));
                        }
                    }


                    final String content = routeDiff.getDiff().get(i).getContent();
                    final Object o = JSONPath.eval(originRoute, jsonPath);
                    Object dest;
                    // A null target has no runtime class and a List target has lost its element
                    // type, so the declared field type is used instead. A list-typed field is
                    // parsed as an array of its element class, and anything else as a single
                    // object of that type.
                    if (o == null || o instanceof List) {
                        Type t = getFieldType(originRoute, jsonPath);
                        if (t instanceof ParameterizedType) {
                            dest = JsonUtils.parseArray(content, (Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0]);
                        } else {
                            dest = JsonUtils.parseObject(content, (Class<?>) t);
                        }
                    } else {
                        // An existing non-list value is replaced by the content parsed into that
                        // value's own class.
                        dest = JsonUtils.parseObject(content, o.getClass());
                    }
                    JSONPath.set(originRoute, jsonPath, dest);
                }
            }
        }
    }


    public void setTripPlan(TripPlan tripPlan) {
        this.tripPlan = tripPlan;
    }

    @JSONField(serialize = false, deserialize = false)
    public void saveSnapshot(String savePoint) {
        if(savePoint == null) {
            throw new IllegalArgumentException("must choose a savePoint for save");
        }


        // The snapshot is stored as a JSON string, so later changes to the manager do not alter
        // it.
        String json = JsonUtils.toJsonString(this);
        savePoints.put(savePoint, json);
    }

    @JSONField(serialize = false, deserialize = false)
    public void setDests(List<Dest> dests) {
        this.tripPlan.setDest(dests);
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    /**
     * Unlike fromReceivedPlan, this leaves tripPlan and updateTime untouched and only tracks the
     * new plan's tid.
     */
    public void setReceivedPlan(ReceiveTripplan receivedPlan) {
        this.receivedPlan = receivedPlan;
        this.tripId = receivedPlan.getTid();
    }

    /**
     * Keeps the current TripPlan but gives it the received tid and, when routes are present, lets
     * it update its destinations from them.
     */
    public void updateFromReceived(ReceiveTripplan receivedPlan) {
        this.receivedPlan = receivedPlan;
        tripPlan.setTid(receivedPlan.getTid());
        this.tripId = receivedPlan.getTid();
        if(receivedPlan != null && receivedPlan.getRoute() != null) {
            tripPlan.updateDestByPlanedTravel(receivedPlan.getRoute());
        }
    }

    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getSearchKey() {
        return searchKey;
    }


    @JSONField(serialize = false,  deserialize = false)
    public List<Dest> getSelectedDests(){
    	return this.tripPlan.getSelectedDest();
    }

    @JSONField(serialize =  false, deserialize = false)
    public boolean isReady() {
        return tripPlan != null && receivedPlan != null;
    }

    public String getTripId() {
        // Uses the stored tripId and falls back to the received plan's tid when the stored one is
        // null or empty.
        return !TextUtils.isEmpty(tripId)?tripId:receivedPlan.getTid();
    }

    public TripPlan getTripPlan() {
        return tripPlan;
    }

    public ReceiveTripplan getReceivedPlan() {
        return receivedPlan;
    }


    /**
     * 判断整体的出行安排是否已经安排标准
     */
    public boolean isAllScheduled() {
        ReceiveTripplan plan = getReceivedPlan();

        if (null != plan) {

            List<Route> routes = plan.getRoute();

            // Returns false at the first route whose traffic is unscheduled; an empty route list
            // counts as fully scheduled, and a missing received plan counts as not scheduled.
            for (Route aRoute : routes) {
                if (aRoute.getTraffic().isUnSchedule()) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }




    /**
     * 判断整体的出行安排是否都没有安排
     */
    public boolean isAllUnscheduled() {
        ReceiveTripplan plan = getReceivedPlan();

        if (null != plan) {

            List<Route> routes = plan.getRoute();

            // Returns false at the first scheduled route; a missing received plan or an empty
            // route list both give true.
            for (Route aRoute : routes) {
                if (!aRoute.getTraffic().isUnSchedule()) {
                    return false;
                }
            }
            return true;
        }

        return true;
    }

}
