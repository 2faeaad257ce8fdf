/*
 * Opens the matching detail screen when a search result row is tapped, choosing the screen from
 * the first entry of the search request's mode array. Mode 8 opens RestaurantDetailAty, 4 opens
 * HotelDetailActivity, and 2 or 256 open ViewDetailAty. It finds the result by the position in the
 * row's tag and reads selection and plan state from InCitySearchActivity. Route dates, trip id and
 * adult count come from TravelPlanManager's received plan at routeIndex. The restaurant and view
 * screens are started for a result with codes 1056 and 1040.
 */
package com.brimelia.incity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.cityview.RestaurantDetailAty;
import co.brimelia.ui.cityview.ViewDetailAty;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;

import com.brimelia.global.Day;
import com.brimelia.global.RouteHotel;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.PoiSearchResult;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;

class InCitySearchItemClickListener implements View.OnClickListener {

    final InCitySearchAdapter owner;

    InCitySearchItemClickListener(InCitySearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position set in InCitySearchAdapter.bindHolder.
        int pos = (int) v.getTag();
        PoiSearchResult result = owner.results.get(pos);
        int[] modes = owner.owner.searchRequest.getMode();
        // Only modes[0] decides the branch, and a null array or an unlisted mode does nothing.
        if (modes != null) {
            if (modes[0] == 8) {
                boolean selected = owner.owner.checkedPositions.get(pos, false);
                ViewDetailQuery query;
                // With a plan, the date is the route day the POI is already on, or whichDay when
                // it has none; for example, poiDayIndex {id→1} reads days.get(1). Without a plan,
                // the route's arrival date is formatted as yyyyMMdd.
                if (owner.owner.hasPlanned) {
                    TravelPlanManager mananger = TravelPlanManager.getInstance();
                    ArrayList<Day> days = mananger.getReceivedPlan().getRoute().get(owner.owner.routeIndex).getView().getDay();
                    Integer day = owner.owner.poiDayIndex.get(result.getId());
                    String date = days.get(day == null ? owner.owner.whichDay : day).getDate();
                    query = InCityUtils.generateViewRequest(result.getId(), result.getMode(), owner.owner.searchRequest.getCid(), date);
                } else {
                    TravelPlanManager mananger = TravelPlanManager.getInstance();
                    String date = DateUtils.formatDate("yyyyMMdd", mananger.getReceivedPlan().getRoute().get(owner.owner.routeIndex).getArvDate());
                    query = InCityUtils.generateViewRequest(result.getId(), result.getMode(), owner.owner.searchRequest.getCid(), date);
                }
                Intent intent = new Intent(owner.owner, RestaurantDetailAty.class);
                intent.putExtra("query", JsonUtil.toJson(query));
                intent.putExtra("selected", selected);
                intent.putExtra("ridx", owner.owner.routeIndex);
                intent.putExtra("choosedrestaurantcount", owner.owner.chosenCount);
                intent.putExtra("maxrestaurantcount", owner.owner.maxCount);
                if (owner.owner.hasPlanned) {
                    intent.putExtra("has_planned", true);
                    // A selected POI sends its own day and meal only when both are stored, and
                    // otherwise neither extra is sent. An unselected POI gets the activity's
                    // current whichDay and extraIndex.
                    if (selected) {
                        Integer day = owner.owner.poiDayIndex.get(result.getId());
                        Integer extra = owner.owner.poiExtra.get(result.getId());
                        if (day != null && extra != null) {
                            intent.putExtra("which_day", day);
                            intent.putExtra("extra", extra);
                        }
                    } else {
                        intent.putExtra("which_day", owner.owner.whichDay);
                        intent.putExtra("extra", owner.owner.extraIndex);
                    }
                }
                // Uses request code 1056 with RestaurantDetailAty, as
                // InCityRestaurantClickListener does.
                owner.owner.startActivityForResult(intent, 1056);
            } else if (modes[0] == 4) {
                TravelPlanManager manager = TravelPlanManager.getInstance();
                // Only name, lname and id are known from a search result, so the other
                // HotelDetailData fields stay null.
                HotelDetailData data = new HotelDetailData(result.getName(), result.getLname(), result.getId(), null, null, null);
                // fromMode 0 compares the result with the route's first hotel, if there is one.
                // Any other fromMode uses startWithRooms with the activity's selectedPoi,
                // hotelName and hotelRooms.
                if (owner.owner.fromMode == 0) {
                    RouteHotel hotel = null;
                    if (manager.getReceivedPlan().getRoute().get(owner.owner.routeIndex).getHotel().size() != 0) {
                        hotel = manager.getReceivedPlan().getRoute().get(owner.owner.routeIndex).getHotel().get(0);
                    }
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) owner.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the decor view's window token before leaving,
                    // in both hotel branches.
                    imm.hideSoftInputFromWindow(owner.owner.getWindow().getDecorView().getWindowToken(), 0);
                    // The two flags compare ids. With route hotel h1 named A, tapping h1 gives
                    // true and "", and tapping h2 gives false and "A". With no route hotel, they
                    // are false and "".
                    HotelDetailActivity.startForResult(
                            owner.owner,
                            result.getId(),
                            null,
                            manager.getReceivedPlan().getTid(),
                            owner.owner.routeIndex,
                            manager.getReceivedPlan().getSummary().getAdults(),
                            data,
                            34,
                            hotel == null ? false : hotel.getId().equals(result.getId()),
                            hotel == null ? "" : hotel.getId().equals(result.getId()) ? "" : hotel.getName(),
                            false);
                } else {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) owner.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(owner.owner.getWindow().getDecorView().getWindowToken(), 0);
                    // The result counts as selected when its id matches selectedPoi, and an empty
                    // hotelRooms list is passed as null.
                    HotelDetailActivity.startWithRooms(
                            owner.owner,
                            result.getId(),
                            null,
                            manager.getReceivedPlan().getTid(),
                            owner.owner.routeIndex,
                            manager.getReceivedPlan().getSummary().getAdults(),
                            true,
                            data,
                            owner.owner.selectedPoi == null ? false : owner.owner.selectedPoi.getId().equals(result.getId()),
                            owner.owner.hotelName,
                            17,
                            -1,
                            false,
                            owner.owner.hotelRooms.size() == 0 ? null : owner.owner.hotelRooms);
                }
            } else if (modes[0] == 2 || modes[0] == 256) {
                // 景点
                boolean selected = owner.owner.checkedPositions.get(pos, false);
                ViewDetailQuery query;
                // Dates are chosen exactly as in the mode 8 branch.
                if (owner.owner.hasPlanned) {
                    TravelPlanManager mananger = TravelPlanManager.getInstance();
                    ArrayList<Day> days = mananger.getReceivedPlan().getRoute().get(owner.owner.routeIndex).getView().getDay();
                    Integer day = owner.owner.poiDayIndex.get(result.getId());
                    String date = days.get(day == null ? owner.owner.whichDay : day).getDate();
                    query = InCityUtils.generateViewRequest(result.getId(), result.getMode(), owner.owner.searchRequest.getCid(), date);
                } else {
                    TravelPlanManager mananger = TravelPlanManager.getInstance();
                    String date = DateUtils.formatDate("yyyyMMdd", mananger.getReceivedPlan().getRoute().get(owner.owner.routeIndex).getArvDate());
                    query = InCityUtils.generateViewRequest(result.getId(), result.getMode(), owner.owner.searchRequest.getCid(), date);
                }
                Intent intent = new Intent(owner.owner, ViewDetailAty.class);
                intent.putExtra("query", JsonUtil.toJson(query));
                intent.putExtra("selected", selected);
                intent.putExtra("ridx", owner.owner.routeIndex);
                // Unlike mode 8, which_day is sent only when the POI already has a day, with no
                // fallback to whichDay and no meal extra.
                if (owner.owner.hasPlanned) {
                    intent.putExtra("has_planned", owner.owner.hasPlanned);
                    Integer day = owner.owner.poiDayIndex.get(result.getId());
                    if (day != null) {
                        intent.putExtra("which_day", day);
                    }
                }
                // Request code 1040 keeps this screen's result apart from the 1056 restaurant
                // results.
                owner.owner.startActivityForResult(intent, 1040);
            }
        }
    }
}
