/*
 * Holds the state of one trip-planning pass as a single shared instance: the user's plan template
 * (TripPlan), the plan received from the server, a trip id and a few flags. create replaces the
 * shared instance, and get creates one on first use. The session can save itself as JSON under a
 * save point name and later restore the template and received plan from that snapshot. Fields and
 * methods marked to skip serialization, including the snapshot cache and the config model, stay
 * out of the snapshots. It also builds the price-check query from the received plan's routes.
 */
package com.brimelia.travel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.base.Rollbackable;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.net.json.Json2Object;
import com.brimelia.global.Route;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次行程规划的session
 */
public class TravelSession implements Rollbackable {

    /**
     * Replaced on every create call, so references taken earlier keep pointing at the old session.
     */
    private static TravelSession SESSION;

    private ReceiveTripplan travelPlan;

    private String travelId;

    private int showViewFavourite = 0;

    private boolean isCustmCloseBuyNow = false;

    private boolean firstBook = true;

    /**
     * 是否已经提示过交通时间
     */
    private boolean noticedTrafficTime = false;

    // ------------------------------------------------------

    /**
     * 保存点名称到序列化状态的缓存
     */
    @JSONField(deserialize = false, serialize = false)
    private Map<String, String> savePointCache = new HashMap<String, String>();

    /**
     * 行程模版
     */
    private TripPlan userPlan;

    // ------------------------------------------------------------
    @JSONField(deserialize = false, serialize = false)
    private BrimeliaConfigModel configModel;

    /**
     * 强制创建新的session
     */
    public static TravelSession create() {
        // Replaces any existing session, dropping its plans and save points.
        SESSION = new TravelSession();
        return SESSION;
    }

    /**
     * 用已有的行程和模版创建新的session
     */
    public static TravelSession create(ReceiveTripplan tripplan, TripPlan plan) {
        // Assigns fields directly instead of through setTravelPlan, so the template's destinations
        // are not updated from the received route here.
        SESSION = new TravelSession();
        SESSION.travelPlan = tripplan;
        SESSION.userPlan = plan;
        return SESSION;
    }

    /**
     * 返回唯一的session，不存在时创建
     */
    public static TravelSession get() {
        // Creates a session on first access.
        if (SESSION == null)
            create();
        return SESSION;
    }

    private TravelSession() {
        // A new session starts with a new TripPlan template and the current config model.
        userPlan = new TripPlan();
        configModel = BrimeliaConfigModel.get();
    }

    /**
     * 取得已经选中城市列表
     */
    @JSONField(deserialize = false, serialize = false)
    public List<Dest> getSelectedCities() {
        return userPlan.getSelectedDest();
    }

    /**
     * 设置已经选中城市列表
     */
    @JSONField(deserialize = false, serialize = false)
    public void setSelectedCities(List<Dest> selectedCities) {
        userPlan.setDest(selectedCities);
    }

    /**
     * 判断数据是否有效
     *
     * @return 数据是否有效
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isTravelPlaned() {
        // userPlan is set by the constructor, but setPlan(null) or create with a null plan can
        // still make this false.
        return userPlan != null && travelPlan != null;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getTravelId() {
        return travelId;
    }

    public TripPlan getPlan() {
        return userPlan;
    }

    public void setPlan(TripPlan userPlan) {
        this.userPlan = userPlan;
    }

    public ReceiveTripplan getTravelPlan() {
        return travelPlan;
    }

    public void setTravelPlan(ReceiveTripplan receivePlan) {
        travelPlan = receivePlan;
        // A non-null route copies its destinations into the template; a null plan or null route
        // only changes travelPlan.
        if (receivePlan != null && receivePlan.getRoute() != null)
            userPlan.updateDestByPlanedTravel(receivePlan.getRoute());
    }

    public int getShowViewFavourite() {
        return showViewFavourite;
    }

    public void setShowViewFavourite(int showViewFavourite) {
        this.showViewFavourite = showViewFavourite;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean needNoticeTrafficTime() {
        // True only on the first call in a session: each call sets the flag, so the first returns
        // true and every later one false.
        boolean result = noticedTrafficTime ? false : true;
        noticedTrafficTime = true;
        return result;
    }

    @JSONField(deserialize = false, serialize = false)
    public JSONObject getCheckPriceQuery() {
        JSONObject checkQuery = new JSONObject();
        checkQuery.put("adult", userPlan.getAdults());
        JSONArray routes = new JSONArray();
        checkQuery.put("route", routes);
        checkQuery.put("mode", 1);
        checkQuery.put("type", 2199);

        // Needs a received plan with a non-null route list, otherwise this loop throws
        // NullPointerException.
        for (Route r : travelPlan.getRoute()) {
            // Each Route is serialized and parsed back into a new JSONObject, so removing keys
            // leaves the Route object unchanged.
            JSONObject rOb = JSON.parseObject(Json2Object.createJsonString(r));
            // The copy sent for price checking omits traffic_detail, hotel_detail and day.
            rOb.remove("traffic_detail");
            rOb.remove("hotel_detail");
            rOb.remove("day");
            routes.add(rOb);
        }

        return checkQuery;
    }

    /*-------------------------------------Rollback-------------------------------------*/

    @Override
    @JSONField(deserialize = false, serialize = false)
    public void setSavePoint(String savePoint) {
        if (savePoint == null)
            throw new IllegalArgumentException("must choose a savePoint for save");
        // The snapshot excludes fields marked not to serialize, and reusing a name overwrites the
        // earlier snapshot.
        String json = Json2Object.createJsonString(this);
        savePointCache.put(savePoint, json);
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public void backToSavePoint(String savePoint) {
        if (savePoint == null)
            throw new IllegalArgumentException("must choose a savePoint for rollback");
        String bakStr = savePointCache.get(savePoint);
        // A name never saved, or one whose stored JSON is empty, throws instead of restoring.
        if (TextUtils.isEmpty(bakStr))
            throw new IllegalArgumentException("savePoint[" + savePoint + "]not found.for rollback,u must setSavePoint");
        // Only userPlan and travelPlan are restored; travelId and the flags keep their current
        // values. The snapshot stays cached, so the same point can be restored again.
        TravelSession bak = Json2Object.createJavaBean(savePointCache.get(savePoint), TravelSession.class);
        userPlan = bak.userPlan;
        travelPlan = bak.travelPlan;
    }

    /*-------------------------------------Optional Value-------------------------------------*/

    @Deprecated
    public boolean isCustmCloseBuyNow() {
        return isCustmCloseBuyNow;
    }

    @Deprecated
    public void setCustmCloseBuyNow(boolean isCustmCloseBuyNow) {
        this.isCustmCloseBuyNow = isCustmCloseBuyNow;
    }

    @Deprecated
    public boolean isFirstBook() {
        return firstBook;
    }

    @Deprecated
    public void markFirstBook() {
        this.firstBook = false;
    }
}
