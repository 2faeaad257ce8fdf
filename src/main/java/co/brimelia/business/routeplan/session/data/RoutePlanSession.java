/*
 * Holds the state of one route-planning session as a process-wide singleton. create resets the
 * TravelPlanManager, caches its TripPlan along with the start cities, destinations and place table
 * from ConfigModel in static fields, and replaces the instance; getInstance returns null until
 * create has run. The other methods read or write that shared TripPlan, turning city codes into
 * names through the place table and dates into display text.
 */
package co.brimelia.business.routeplan.session.data;

import co.brimelia.api.response.entry.ConfigDestCity;
import co.brimelia.api.response.entry.StartCity;

import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.config.ConfigModel;
import com.brimelia.global.UserPreference;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.uitls.TextHelper;
import com.brimelia.uitls.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSession {
    /**
     * These fields are static and shared by every instance, and each create call overwrites them.
     */
    private static List<StartCity> startCities;
    private static JSONObject places;
    private static List<ConfigDestCity> destCities;
    private static TripPlan tripPlan;
    private static RoutePlanSession instance;

    String tid;
    String utime;

    /**
     * Reused by getDestNames, which clears and refills it.
     */
    private List<String> cityNames = new ArrayList<>();
    private TravelPlanManager travel;
    private boolean changed;
    private boolean editing;
    private boolean loaded;

    private RoutePlanSession(TravelPlanManager travel) {
        this.travel = travel;
        this.changed = false;
        this.editing = false;
        this.loaded = false;
    }

    /**
     * Must run before any getter that uses tripPlan or places, which stay null until then. Calling
     * it again starts from a reset manager and a new instance.
     */
    public static RoutePlanSession create() {
        TravelPlanManager manager = TravelPlanManager.resetInstance();
        tripPlan = manager.getTripPlan();
        startCities = ConfigModel.getInstance().getData().getStartCity();
        destCities = ConfigModel.getInstance().getData().getDest();
        places = ConfigModel.getInstance().getData().getPlace();
        instance = new RoutePlanSession(manager);
        return instance;
    }

    public static TripPlan getTripPlan() {
        return tripPlan;
    }

    public static RoutePlanSession getInstance() {
        return instance;
    }

    public String getTid() {
        return tid;
    }

    public void setRooms2(int rooms) {
        getTripPlan().setRooms(rooms);
    }

    /**
     * The name is looked up in the place table by code, so an unknown code stores a null name.
     */
    public void setFromCity(String cityCode) {
        String cityName = (String) places.get(cityCode);
        tripPlan.setFrom(cityCode);
        tripPlan.setFromName(cityName);
    }

    public void setTripKeys(String tid, String utime) {
        this.utime = utime;
        this.tid = tid;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String getUtime() {
        return utime;
    }

    public void setToCity(String cityCode) {
        String cityName = (String) places.get(cityCode);
        tripPlan.setTo(cityCode);
        tripPlan.setToName(cityName);
    }

    public boolean isChanged() {
        return changed;
    }

    public TravelPlanManager getTravel() {
        return travel;
    }

    public int getAdults2() {
        return getTripPlan().getAdults();
    }

    public int getRooms2() {
        return getTripPlan().getRooms();
    }

    public String getDeptDateText() {
        return getTripPlan().getShowDeptDateForPlan();
    }

    /**
     * Gives blank text when the trip has no end date yet; the same guard applies to the to-date
     * and return-date texts below.
     */
    public String getDestDateText() {
        return getTripPlan().getToDate() != null ? getTripPlan().getShowDestDateForPlan() : "";
    }

    public String getFromDateText() {
        return DateUtils.formatMonthDay(getTripPlan().getFromDateForPlan(), true, ". ");
    }

    public String getToDateText() {
        return getTripPlan().getToDate() != null ? DateUtils.formatMonthDay(getTripPlan()
                .getToDateForPlan(), true, ". ") : "";
    }

    /**
     * Shows the date from getToDateAfter7, formatted first as yyyyMMdd and then as month-day text.
     */
    public String getReturnDateText() {
        return getTripPlan().getToDate() != null ? DateUtils.formatMonthDay(DateUtils.formatDate
                        ("yyyyMMdd", getTripPlan().getToDateAfter7()),
                true, ". ") : "";
    }

    public List<Dest> getDestList() {
        return getTripPlan().getDest();
    }

    public String getFromCode() {
        return getTripPlan().getFrom();
    }

    public String getToCode() {
        return getTripPlan().getTo();
    }

    public UserPreference getPreference() {
        return tripPlan.getPrefer();
    }

    public String getFromName() {
        String from = tripPlan.getFrom();

        // Looks up the name fresh from the place table rather than using the stored fromName; an
        // empty or null code gives an empty string.
        return !TextHelper.isEmptyOrNull(from) ? (String) places.get(from) : "";
    }

    public String getToName() {
        String to = tripPlan.getTo();

        return !TextHelper.isEmptyOrNull(to) ? (String) places.get(to) : "";
    }

    public List<Dest> getTripDests() {
        return tripPlan.getDest();
    }

    public String getFromId() {
        return tripPlan.getFrom();
    }

    public String getToId() {
        return tripPlan.getTo();
    }

    /**
     * Adds one to the day difference so both end days count; for example, a difference of 2 gives
     * 3.
     */
    public long getDayCount() {
        return TimeUtil.dayDiff(getTripPlan().getFromDate(), getTripPlan().getToDate()) + 1L;
    }

    /**
     * Returns the same list object on each call. With no destinations, it keeps and returns the
     * previous names.
     */
    public List<String> getDestNames() {
        List<Dest> dest = tripPlan.getDest();
        if (dest != null) {
            cityNames.clear();
            for (Dest destItem : dest) {
                cityNames.add(destItem.getName());
            }
        }

        return cityNames;
    }
}
