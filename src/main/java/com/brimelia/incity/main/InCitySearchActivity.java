/*
 * Searches POIs of one city for a caller that either plans a day or picks from a list.
 * buildSearchRequest turns the intent extras into the search request and into the screen's mode
 * fields. onCreate then indexes the route's planned POIs when the caller has a plan, and sets the
 * title and hint by mode: 8 for restaurants, 4 for hotels, and sights otherwise.
 * markCheckedResults marks result rows that are already planned or already selected, and any
 * RESULT_OK from a child screen is passed back to the caller.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import co.brimelia.ui.base.StatusHelper;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.bean.reqbean.ReqG006;
import com.brimelia.incity.bean.resbean.PoiSearchResult;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InCitySearchActivity extends InCityBaseActivity {
    String keyword = "";
    RecyclerView resultsView;
    EditText searchInput;

    InCitySearchHandler resultsScrollListener;
    /**
     * Result positions shown as checked, keyed by adapter position across all loaded pages.
     */
    SparseArray<Boolean> checkedPositions = new SparseArray<>();

    // 所在天索引
    int whichDay;

    // 餐别,早,中,晚
    int extraIndex;

    String[] mealNames = {"", "早餐", UserApplication.getInstance().getString(R.string.in_city_lunch_option), UserApplication.getInstance().getString(R.string.in_city_dinner_option)};

    ImageButton clearButton;

    InCitySearchAdapter resultsAdapter;

    ReqG006 searchRequest;

    boolean hasPlanned = false;

    HashMap<String, Integer> poiDayIndex = new HashMap<>();

    HashMap<String, Integer> poiExtra = new HashMap<>();
    ArrayList<String> selectedPoiIds;

    int fromMode = 0;

    // 路线索引
    int routeIndex;
    String hotelName;
    boolean hasSearched = false;

    /**
     * Read from intent extras in onCreate, and -1 when the caller does not send them.
     */
    int maxCount, chosenCount;

    String routeCityName;
    int[] searchMode;

    SelectPoi selectedPoi;
    List<HotelRoom> hotelRooms;

    ImageButton confirmButton;

    StatusHelper progressHelper;

    /**
     * Any NullPointerException, such as an intent without extras or a missing search_mode read by
     * index, makes this return null. onCreate then shows a toast and finishes. Which day and which
     * meal are read only for planned restaurant searches (mode 0x8); without a plan, the
     * preselected POI ids are read instead.
     */
    private ReqG006 buildSearchRequest(Intent intent) {
        ReqG006 request;
        try {
            Bundle options = intent.getExtras();
            searchMode = options.getIntArray("search_mode");
            String cityId = options.getString("cid");
            fromMode = options.getInt("from_mode", 0);
            routeIndex = options.getInt("ridx", -1);
            hasPlanned = options.getBoolean("has_planned", false);
            hotelName = options.getString("hotel_name", "");

            String roomDataJson = options.getString("room_data");
            if (!TextHelper.isEmptyOrNull(roomDataJson)) {
                hotelRooms = JsonUtils.parseArray(roomDataJson, HotelRoom.class);
            }
            if (hasPlanned) {
                if (searchMode[0] == 0x8) {
                    whichDay = options.getInt("which_day", -1);
                    extraIndex = options.getInt("extra", -1);
                }
            } else {
                selectedPoiIds = options.getStringArrayList("poi_ids");
            }
            // The request starts with an empty keyword and asks for 20 results in the modes passed
            // in.
            request = new ReqG006();
            request.setKey("");
            request.setNum(20);
            request.setMode(searchMode);
            request.setCid(cityId);


            // Only hotel searches (mode 4) carry check-in and check-out times and the selected
            // POI.
            if (searchMode[0] == 4) {
                String checkInTime = options.getString("checkin");
                String checkOutTime = options.getString("checkout");
                selectedPoi = (SelectPoi) options.getSerializable("sel_poi");
                request.setCheckin(checkInTime);
                request.setCheckout(checkOutTime);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Maps each POI id in the route's days to its day index and meal extra; a repeated id keeps
     * its later day.
     */
    private void indexDayViews(ArrayList<Day> days) {
        poiDayIndex.clear();
        poiExtra.clear();

        if (days == null || days.size() == 0) {
            return;
        }

        for (int dayIndex = 0; dayIndex < days.size(); dayIndex++) {
            Day day = days.get(dayIndex);

            for (DayView view : day.getView()) {
                poiDayIndex.put(view.getId(), dayIndex);
                poiExtra.put(view.getId(), view.getExtra());
            }
        }
    }

    /**
     * fromIndex is the adapter offset of this batch, so result 2 of a batch loaded at 20 marks
     * position 22. With a plan, rows already in any day are marked. Without one, rows whose id is
     * in selectedPoiIds are marked. A null or empty selection clears every mark whatever the
     * offset.
     */
    void markCheckedResults(ArrayList<PoiSearchResult> results, int fromIndex) {
        if (results == null || results.isEmpty()) {
            return;
        }

        if (hasPlanned) {

            // 如果是第一次加载, 清除历史勾选
            if (fromIndex == 0) {
                checkedPositions.clear();
            }

            for (int index = 0; index < results.size(); index++) {
                PoiSearchResult result = results.get(index);
                String poiId = result.getId();
                Integer dayIndex2 = poiDayIndex.get(poiId);

                if (dayIndex2 != null) {
                    checkedPositions.put(index + fromIndex, true);
                }
            }

        } else {
            if (selectedPoiIds == null || selectedPoiIds.isEmpty()) {
                checkedPositions.clear();
            } else {
                if (fromIndex == 0) {
                    checkedPositions.clear();
                }
                for (int index = 0; index < results.size(); index++) {
                    PoiSearchResult result = results.get(index);
                    String poiId = result.getId();
                    if (selectedPoiIds.contains(poiId)) {
                        checkedPositions.put(index + fromIndex, true);
                    }
                }
            }
        }
    }

    /**
     * visible swaps the list and the status view. When the input text is empty, both are hidden
     * whatever was asked.
     */
    void setResultsVisible(boolean visible) {
        if (visible) {
            resultsView.setVisibility(View.VISIBLE);
            progressHelper.show(false);
        } else {
            resultsView.setVisibility(View.GONE);
            progressHelper.show(true);
        }

        if (searchInput.getText() != null && searchInput.getText().toString().equals("")) {
            progressHelper.show(false);
            resultsView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the request built in onCreate, or null if it could not be built.
     */
    public ReqG006 onCancelled() {
        return this.searchRequest;
    }

    public InCitySearchAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Any RESULT_OK from a child finishes this screen with the same result, passing the
        // child's intent along when present, so the pick reaches this screen's caller.
        if (arg1 == RESULT_OK) {
            if (arg2 != null) {
                setResult(RESULT_OK, arg2);
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_city_search_activity);
        progressHelper = new StatusHelper(findViewById(R.id.search_main));

        searchRequest = buildSearchRequest(getIntent());

        // The plan is indexed only for planned searches with a known route. This lookup and the
        // city name run before the null check of searchRequest.
        if (routeIndex != -1 && hasPlanned) {
            indexDayViews(TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(routeIndex).getView().getDay());
        }

        if (routeIndex != -1) {
            routeCityName = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(routeIndex).getCname();
        }

        if (searchRequest == null) {
            Toast.makeText(this, "初始化SeachQuery失败!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The local array shadows the field, and is read from the request that was built.
        int[] searchMode = searchRequest.getMode();
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.requestFocus();

        if (searchMode[0] == 8) {
            progressHelper.setTitle(UserApplication.getInstance().getString(R.string.in_city_search_status_title_food));
            searchInput.setHint(R.string.in_city_search_restaurant_hint);
        } else if (searchMode[0] == 4) {
            progressHelper.setTitle(UserApplication.getInstance().getString(R.string.in_city_search_status_title_hotel));
            searchInput.setHint(R.string.in_city_search_hotel_hint);
        } else {
            progressHelper.setTitle(UserApplication.getInstance().getString(R.string.in_city_search_status_title_sight));
            searchInput.setHint(R.string.in_city_search_sight_hint);
        }


        resultsView = (RecyclerView) findViewById(R.id.search_results);
        resultsView.setLayoutManager(new LinearLayoutManager(this));

        resultsAdapter = new InCitySearchAdapter(this);
        resultsView.setAdapter(resultsAdapter);
        // The handler is created with the results view and kept in resultsScrollListener.
        resultsScrollListener = new InCitySearchHandler(this, resultsView);

        // 输入框内容改变
        searchInput.addTextChangedListener(new InCitySearchTextWatcher(this));

        clearButton = (ImageButton) findViewById(R.id.search_clear);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new InCitySearchClearListener(this));

        confirmButton = (ImageButton) findViewById(R.id.clear_all);
        confirmButton.setOnClickListener(new InCitySearchCloseListener(this));
        // Both counts default to -1 when the caller passes no such extra.
        maxCount = getIntent().getIntExtra("maxrestaurantcount", -1);
        chosenCount = getIntent().getIntExtra("choosedrestaurantcount", -1);
    }


}
