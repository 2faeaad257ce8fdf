/*
 * Static helpers for the in-city screens. They cover time, duration, score and distance
 * formatting, building view detail requests and hotel records, id lookups in POI lists, selection
 * marking and per-POI memos. The memo methods read and change the memo of the plan held by
 * TravelPlanManager, so that plan must already be loaded. generateViewRequest likewise reads the
 * trip id from TripHolder.session.
 */
package com.brimelia.incity.main.viewutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.SparseBooleanArray;

import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.api.query.entry.HotelDetailData;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.DayView;
import com.brimelia.global.Memo;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.bean.resbean.poi.PoiDayId;
import com.brimelia.incity.bean.resbean.poi.PoiHotel;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InCityUtils {
    /**
     * Converts hours and minutes to seconds; for example, 1 hour 30 minutes gives 3600 + 1800 =
     * 5400.
     */
    public static int HMToSecond(int hour, int minute) {
        if (hour == 0 && minute == 0)
            return 0;
        return hour * 60 * 60 + minute * 60;
    }

    public static ViewDetailQuery generateViewRequest(String ptid, int outway, String cid, String date) {
        ViewDetailQuery detailQuery = new ViewDetailQuery();
        ViewDetailQuery.Info info = new ViewDetailQuery.Info();

        detailQuery.mode = outway;
        // TripHolder.session must be set first, or getTid is called on null.
        detailQuery.tid = TripHolder.session.getTid();
        detailQuery.id = ptid;
        info.setCid(cid);
        info.setDate(date);
        detailQuery.setInfo(info);
        return detailQuery;
    }

    /**
     * 景点转住宿
     *
     * @param dayView
     */
    public static HotelDetailData dvToHotel(DayView dayView) {
        HotelDetailData hotel = new HotelDetailData();
        hotel.setName(dayView.getName());
        hotel.setLname(dayView.getLname());
        hotel.setId(dayView.getId());
        // Only the name, local name, id and coordinates are copied from the day view; star and
        // score are set to 0.
        hotel.setStar(0);
        hotel.setCoord(dayView.getCoord());
        hotel.setScore(0f);
        return hotel;

    }

    /**
     * 住宿转住宿详情
     */
    public static HotelDetailData hotelToHotel(PoiHotel poiHotel) {
        HotelDetailData hotel = new HotelDetailData();
        hotel.setName(poiHotel.getName());
        hotel.setLname(poiHotel.getLname());
        hotel.setId(poiHotel.getId());
        hotel.setStar(poiHotel.getStar());
        hotel.setCoord(poiHotel.getCoord());
        hotel.setScore(poiHotel.getScore());
        return hotel;

    }


    /**
     * Linear scan that returns the first POI whose extra equals the given value, or null when none
     * matches.
     */
    public static PoiDayId findPoiByExtra(PoiDay day, int extra) {
        PoiDayId dayId;
        ArrayList<PoiDayId> poiDayIds = day.getPois();
        for (int i = 0; i < poiDayIds.size(); i++) {
            dayId = poiDayIds.get(i);
            if (extra == dayId.getExtra()) {
                return dayId;
            }
        }
        return null;
    }

    public static PoiDayId findPoiById(PoiDay day, String id) {
        PoiDayId dayId;
        ArrayList<PoiDayId> poiDayIds = day.getPois();
        for (int i = 0; i < poiDayIds.size(); i++) {
            dayId = poiDayIds.get(i);
            // id must not be null, since equals is called on it. Returns the first match, or null
            // when none matches.
            if (id.equals(dayId.getId())) {
                return dayId;
            }
        }
        return null;


    }

    /**
     * The duration is in seconds, and partial minutes are truncated. For example, 59 gives 0min,
     * 150 gives 2min, 5400 gives 1h30min and 7200 gives 2h; the minute part is left out when it is
     * zero. Negative values also give 0min.
     */
    public static String formatDuration(int duration) {
        if (duration < 60) {
            return "0min";
        } else if (duration < 3600) {
            return duration / 60 + "min";
        } else {
            int h = duration / 60 / 60;
            int m = duration / 60 - h * 60;
            return h + "h" + (m == 0 ? "" : m + "min");
        }
    }

    public static String formatScore(String score) {
        String result = null;
        if (score != null) {
            try {
                // Truncates toward zero to one decimal: "4.56" becomes 45.6, then 45, then 4.5. A
                // null or unparsable score returns null.
                float floatScore = ((int) (Double.valueOf(score) * 10)) / 10.0f;
                result = floatScore + "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Null wrappers are skipped, so the result can be shorter than the input and its indexes may
     * no longer line up with it.
     */
    public static ArrayList<String> getPoiWrapperIds(List<PoiWrapper> pois) {
        ArrayList<String> ids = new ArrayList<>(pois.size());
        for (PoiWrapper poi : pois) {
            if (poi != null) {
                ids.add(poi.getPoi().getId());
            }
        }
        return ids;
    }

    public static void markSelect(SparseBooleanArray sirs, List<SelectPoi> otherPois, ArrayList<String> poiIds) {
        markSelect(sirs, otherPois, poiIds, 0);

    }

    /**
     * For each index i of poiIds whose id matches some SelectPoi, sets key offset + i to true;
     * existing entries are never cleared. For example, with poiIds a, b, c, only c selected and an
     * offset of 2, key 4 is set.
     */
    public static void markSelect(SparseBooleanArray sirs, List<SelectPoi> otherPois, ArrayList<String> poiIds, int offset) {
        if (otherPois == null || otherPois.size() == 0) return;
        for (int poiId1 = 0; poiId1 < poiIds.size(); poiId1++) {
            for (SelectPoi otherPoi : otherPois) {
                if (otherPoi.getId().equals(poiIds.get(poiId1))) {
                    sirs.put(offset + poiId1, true);
                    break;
                }
            }
        }
    }

    /**
     * note poi
     *
     * @param poiId
     * @param memoStr
     */
    public static void addMemo(String poiId, String memoStr) {

        // An empty or null memo removes any stored memo for the POI instead of saving it.
        if (memoStr == null || memoStr.equals("")) {
            Logger.log("添加memo为空!");
            InCityUtils.removeMemo(poiId);
            return;
        }

        ReceiveTripplan tp = TravelPlanManager.getInstance().getReceivedPlan();

        Memo memo = tp.getMemo();
        if (memo == null) {
            memo = new Memo();
        }

        ArrayList<Memo.Poi> mPlist = memo.getPoi();
        if (mPlist == null) {
            mPlist = new ArrayList<>();

        }

        // Updates the first entry with the same POI id in place; otherwise appends a new entry.
        boolean isHavaID = false;
        for (Memo.Poi poi : mPlist) {
            if (poiId.equals(poi.getId())) {
                isHavaID = true;
                poi.setMemo(memoStr);
                break;
            }
        }
        if (!isHavaID) {
            Memo.Poi poi = new Memo.Poi();
            poi.setMemo(memoStr);
            poi.setId(poiId);
            mPlist.add(poi);
        }

        // Writes the list and the memo back, because either may have been newly created above.
        memo.setPoi(mPlist);
        tp.setMemo(memo);

        Logger.log("meme:" + JsonUtil.toJson(tp.getMemo()));

    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // Reads the active network twice; the catch covers it turning null between the two calls.
        // When there is no active network, the method returns false.
        if (manager.getActiveNetworkInfo() != null) {
            try {
                return manager.getActiveNetworkInfo().isAvailable();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
        return false;
    }

    public static String formatDistance(int distance) {
        // Divides by 1000 and keeps one decimal, so 1234 becomes 1.2, then fills the string
        // resource with that value.
        DecimalFormat df = new DecimalFormat("0.0");
        return UserApplication.getInstance().getString(R.string.incity_transport_up_down_distance,
            df.format(distance / 1000.0));
    }

    /**
     * Matches POI ids in the received plan's memo; a missing memo or list gives false.
     */
    public static boolean hasMemo(String poiId) {
        Memo me = TravelPlanManager.getInstance().getReceivedPlan().getMemo();

        if (me != null && me.getPoi() != null) {

            ArrayList<Memo.Poi> mPos = me.getPoi();


            for (int i = 0; i < mPos.size(); i++) {

                if (poiId.equals(mPos.get(i).getId())) {
                    return true;
                }

            }

            return false;

        } else {

            return false;
        }


    }

    /**
     * Removes only the first entry with this id; nothing happens when the memo or its list is
     * missing.
     */
    public static void removeMemo(String poiId) {
        Memo me = TravelPlanManager.getInstance().getReceivedPlan().getMemo();
        if (me != null && me.getPoi() != null) {
            ArrayList<Memo.Poi> mPos = me.getPoi();
            for (int i = 0; i < mPos.size(); i++) {

                if (poiId.equals(mPos.get(i).getId())) {
                    TravelPlanManager.getInstance().getReceivedPlan().getMemo().getPoi().remove(i);
                    return;
                }

            }
        } else {
            return;
        }


    }

    /**
     * Returns the first matching memo text, or an empty string when there is no memo or no match.
     */
    public static String getMemo2(String poiId) {
        Memo me = TravelPlanManager.getInstance().getReceivedPlan().getMemo();
        if (me == null) {
            return "";
        } else {
            String memoStr = "";
            if (me.getPoi() != null) {

                ArrayList<Memo.Poi> mPos = me.getPoi();


                for (int i = 0; i < mPos.size(); i++) {

                    if (poiId.equals(mPos.get(i).getId())) {
                        memoStr = memoStr + mPos.get(i).getMemo();
                        break;
                    }
                }

            }

            return memoStr;
        }
    }

    /**
     * Only shows the city name as a message through the application.
     */
    public static void setCurrentCity(String cName) {
        UserApplication.getInstance().showMessage(cName);
    }
}
