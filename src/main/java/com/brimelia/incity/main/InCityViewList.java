/*
 * Activity that lists one route's points of interest page by page and lets the user move each one
 * into, between or out of the route's days. onCreate resolves routeIndex from the "ridx" extra or
 * falls back to the cached session, reads that route's days, indexes poi ids by day with
 * buildPoiIndex, then requests page 0 through ReqS007; PoiListCallback receives the results. Day
 * changes arrive from the day dialog, the search screen or updatePoiDay, and all go through
 * movePoi, which rewrites the affected days as PoiDay objects and sends them in a ReqS102 via
 * syncRoute.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.brimelia.api.ApiManager;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.ReqS007;
import com.brimelia.incity.bean.reqbean.ReqS102;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.bean.resbean.poi.PoiDayId;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.main.dialog.ActivityCallback;
import com.brimelia.incity.main.dialog.FragmentHelper;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.common.LocalStorage;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InCityViewList extends InCityBaseActivity implements ActivityCallback {
    RecyclerView recyclerView;
    PoiListAdapter adapter;
    TextView titleView;

    LinearLayout dayFilterLayout;
    LinearLayout poiFilterLayout;
    LinearLayout hotelFilterLayout;

    CheckBox dayCheckBox;
    CheckBox poiCheckBox;
    CheckBox hotelCheckBox;

    ImageButton backButton;
    ImageButton addButton;
    ArrayList<Day> days;

    PopupWindow popupA;
    PopupWindow popupB;

    /**
     * 显示过滤条件的文字
     */
    String[] filterLabels = {
            UserApplication.getInstance().getString(R.string.incity_list_filter_all),
            UserApplication.getInstance().getString(R.string.incity_list_filter_unselected)

    };
    /**
     * current route index
     */
    int routeIndex = -1;
    boolean loadFinished = false;
    /**
     * Maps a list position to the zero-based day holding that poi; filled together with
     * selectedPositions by markPoiDays.
     */
    SparseIntArray dayIndexByPos = new SparseIntArray();
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Poi id to zero-based day index, rebuilt by buildPoiIndex; if one id appears in several days,
     * the last day wins.
     */
    HashMap<String, Integer> poiIdToDay = new HashMap<>();
    InCityFilter dayFilter;
    InCityFilter poiFilter;
    InCityFilter hotelFilter;
    ReqS007 request;

    Integer page = 0;
    /**
     * Once page exceeds this value, loadPage removes the load-more item instead of sending a
     * request.
     */
    Integer pageLimit = 60;
    String cityName;
    String cityId;
    ArrayList<PoiWrapper> selectedPois = new ArrayList<>();

    ProgressBar progressBar;

    FrameLayout contentFrame;
    View emptyView;

    boolean loading = false;
    boolean refreshing = false;
    boolean hasChanges = false;
    int pendingCount = 0;

    /**
     * Sends the current page with 20 items per page, asking for filter data only on page 0
     * (needFilter 1, otherwise 0). Past pageLimit nothing is sent and the list stops offering
     * more.
     */
    void loadPage(ReqS007 request) {
        if (page > pageLimit) {
            adapter.removeLoadMoreItem();
        } else {
            request.setPage(page);
            request.setPageCnt(20);
            request.setNeedFilter(page == 0 ? 1 : 0);

            // requestSucceeded is cleared before TimeoutFlagRunnable is posted to run 10000 ms
            // later on the calling thread's Looper, so the flag reads false for this request until
            // something sets it.
            requestSucceeded = false;
            Handler handler = new Handler();
            handler.postDelayed(new TimeoutFlagRunnable(this), 10000);

            ApiManager.getClient().newRequest(request).enqueue(String.class, new PoiListCallback(this));
        }
    }

    void loadPageNumber(ReqS007 request, int page) {
        this.page = page;
        loadPage(request);
    }

    boolean requestSucceeded = false;
    boolean finished = false;

    private void syncRoute(ReqS102 req, boolean inCity) {
        ApiManager.getClient().newRequest(req).enqueue(String.class, new ViewListRouteDiffCallback(this, inCity));

    }

    /**
     * Passes day as the old day and -1 as the new day, so in movePoi only the removal branch,
     * which needs inCity false, can act.
     */
    void updatePoiDay(String poiId, int day, boolean inCity) {
        movePoi(poiId, day, -1, inCity);
    }

    /**
     * Null days, which poiIdToDay.get returns for unindexed ids, count as -1. With inCity true, no
     * old day and a valid new day adds the poi, and two different days move it; with inCity false,
     * an old day removes it. Any other mix sends nothing. Non-negative days must be valid indexes
     * into days.
     */
    private void movePoi(String poiId, Integer oldDay, Integer newDay, boolean inCity) {
        oldDay = oldDay == null ? -1 : oldDay;
        newDay = newDay == null ? -1 : newDay;
        if (oldDay == -1 && inCity && newDay != -1) {
            PoiDay addedDay = RequestFactory.toPoiDay(days.get(newDay));

            if (addedDay != null && addedDay.getPois() != null) {
                // 在 day 中查找，如果重复，就不报了
                if (InCityUtils.findPoiById(addedDay, poiId) == null) {
                    // New entries carry duration -1 and extra 0, the same as in the move branch.
                    PoiDayId poi = new PoiDayId();
                    poi.setDur(-1);
                    poi.setExtra(0);
                    poi.setId(poiId);
                    addedDay.getPois().add(poi);

                    // 发送请求
                    ReqS102 req = RequestFactory.buildDayRequest(routeIndex, addedDay);
                    syncRoute(req, inCity);
                }

            }
        } else if (oldDay != -1 && inCity && newDay != -1 && newDay != oldDay) {
            ArrayList<PoiDay> list = new ArrayList<>();
            PoiDay poiDay = RequestFactory.toPoiDay(days.get(oldDay));
            PoiDay newPoiDay = RequestFactory.toPoiDay(days.get(newDay));

            if (poiDay != null && poiDay.getPois() != null) {
                PoiDayId poiId1 = InCityUtils.findPoiById(poiDay, poiId);

                if (poiId1 != null) {
                    poiDay.getPois().remove(poiId1);
                    if (InCityUtils.findPoiById(newPoiDay, poiId) == null) {
                        poiId1 = new PoiDayId();
                        poiId1.setDur(-1);
                        poiId1.setExtra(0);
                        poiId1.setId(poiId);

                        newPoiDay.getPois().add(poiId1);

                        // Both days go in one request, lower day index first: moving from day 3 to
                        // day 1 sends [day 1, day 3].
                        if (oldDay < newDay) {
                            list.add(poiDay);
                            list.add(newPoiDay);
                        } else {
                            list.add(newPoiDay);
                            list.add(poiDay);
                        }

                        syncRoute(RequestFactory.buildDaysRequest(routeIndex, list), inCity);
                    }
                }
            }


        } else if (oldDay != -1 && !inCity) {
            PoiDay poiDay = RequestFactory.toPoiDay(days.get(oldDay));

            if (poiDay != null && poiDay.getPois() != null) {
                ArrayList<PoiDayId> pois = poiDay.getPois();
                PoiDayId poiId1 = InCityUtils.findPoiById(poiDay, poiId);
                if (poiId1 != null)
                    pois.remove(poiId1);

                // The old day is sent even when the id was not found in it.
                syncRoute(RequestFactory.buildDayRequest(routeIndex, poiDay), inCity);
            }
        }
    }

    /**
     * Clears first, so null or empty days leave an empty index; each poi in days[i] maps to i,
     * e.g. a poi in the second day maps to 1.
     */
    void buildPoiIndex(ArrayList<Day> days) {
        poiIdToDay.clear();
        if (days == null || days.size() == 0)
            return;

        int i = 0;
        for (Day day : days) {
            for (DayView poi : day.getView()) {
                poiIdToDay.put(poi.getId(), i);
            }
            ++i;
        }
    }

    /**
     * Keys are i + page, so page acts as a position offset: with page 0, a poi at i = 3 indexed to
     * day 2 sets selectedPositions[3] true and dayIndexByPos[3] = 2. Only page 0 clears earlier
     * marks; a null or empty list changes nothing, not even clearing.
     */
    void markPoiDays(List<PoiWrapper> pois, int page) {
        if (pois == null || pois.isEmpty())
            return;

        if (page == 0) {
            selectedPositions.clear();
            dayIndexByPos.clear();
        }

        for (int i = 0; i < pois.size(); ++i) {
            String poiId = pois.get(i).getPoi().getId();

            Integer dayIndex = poiIdToDay.get(poiId);
            if (dayIndex != null) {
                selectedPositions.put(i + page, true);
                dayIndexByPos.put(i + page, dayIndex);
            }
        }
    }


    void showEmptyState(boolean flag) {
        contentFrame.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * showEmptyState and showProgress both set the list's visibility, so the last call decides it.
     */
    final void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Restores the plan from the JSON stored under "session" plus its "utime" value, and always
     * selects route 1. The stored JSON must parse to a plan, because setUtime is called on the
     * result.
     */
    private void loadTripPlan() {
        String sessionCache = LocalStorage.get("session");
        ReceiveTripplan plan = JsonUtil.parseBean(sessionCache, ReceiveTripplan.class);
        TripHolder.session = plan;
        String utime = LocalStorage.get("utime");
        Logger.log("utime:" + utime);
        TripHolder.session.setUtime(utime);
        routeIndex = 1;
    }

    /**
     * Reads TripHolder.session.getRoute().get(routeIndex) for the title, so routeIndex and the
     * session must be set first.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.in_city_toolbar);
        setSupportActionBar(toolbar);

        backButton = (ImageButton) findViewById(R.id.in_city_toolbar_back);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = (TextView) findViewById(R.id.in_city_toolbar_title);

        addButton = (ImageButton) findViewById(R.id.in_city_toolbar_add);

        titleView.setText(TripHolder.session.getRoute().get(routeIndex).getCname() + getString(R.string.activity_inc_title));
        addButton.setOnClickListener(new ReloadClickListener(this));

    }

    /**
     * Request code 528 is handled in onActivityResult whatever the result code. getPoiIds returns
     * a new empty list, so poi_ids is always empty.
     */
    final void openSearch() {
        trackPageStart("21004");
        Intent intent = new Intent(this, InCitySearchActivity.class);
        Bundle b = new Bundle();
        b.putString("attatch_info", "");
        b.putIntArray("search_mode", new int[]{2, 256});
        b.putString("cid", cityId);
        b.putBoolean("has_planned", true);
        b.putInt("ridx", routeIndex);
        b.putStringArrayList("poi_ids", getPoiIds());
        intent.putExtras(b);
        startActivityForResult(intent, 528);
    }

    public ArrayList<String> getPoiIds() {

        return new ArrayList<>();
    }

    final void refreshEmptyState() {
        showEmptyState(selectedPois.size() == 0);
    }

    /**
     * pos -1 is only logged. Otherwise the poi's current day comes from poiIdToDay; with none,
     * movePoi gets null, treats it as -1 and adds the poi to the chosen day, else it moves it. The
     * "AddViewToDayDlg" dialog is then dismissed if present.
     */
    @Override
    public void onPositionChanged(int pos, int day) {
        if (pos == -1) {
            Logger.log("pos = - 1");
        } else {
            String id = selectedPois.get(pos).getPoi().getId();
            movePoi(id, poiIdToDay.get(id), day, true);
            DialogFragment dlg = (DialogFragment) FragmentHelper.findFragment(this, "AddViewToDayDlg");
            if (dlg != null) {
                dlg.dismiss();
            }
        }
    }

    /**
     * Rebuilds the index from days and marks selectedPois again from position 0, so the list shows
     * each poi's stored day.
     */
    @Override
    public void onCancelled() {
        Logger.log("onCancel");

        buildPoiIndex(days);
        markPoiDays(selectedPois, 0);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 528 is handled whatever the result code, 1040 only on RESULT_OK. is_sel becomes
        // inCity, which_day the old day and another_day the new day, each -1 when absent.
        if (requestCode == 528 || (requestCode == 1040 && resultCode == RESULT_OK)) {
            if (data != null) {
                boolean selected = data.getBooleanExtra("is_sel", false);
                String id = data.getStringExtra("poi_id");
                int whichDay = data.getIntExtra("which_day", -1);
                int anotherDay = data.getIntExtra("another_day", -1);

                movePoi(id, whichDay, anotherDay, selected);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // While any filter checkbox is checked, back does nothing. Otherwise, when hasChanges is
        // set the activity finishes with RESULT_OK, and with no changes the default back handling
        // runs.
        if (!dayCheckBox.isChecked() && !hotelCheckBox.isChecked() && !poiCheckBox.isChecked()) {
            if (hasChanges) {
                setResult(RESULT_OK);
                finish();
            } else {
                super.onBackPressed();
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_city_list);
        trackPageStart("21001");

        // routeIndex must be resolved before initToolbar and the days lookup below. An absent or
        // -1 "ridx" loads the cached plan and uses route 1; with a valid ridx, TripHolder.session
        // must already hold the plan.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            routeIndex = b.getInt("ridx", -1);
            if (routeIndex == -1) {
                loadTripPlan();
            }
        } else {
            loadTripPlan();
        }

        initToolbar();

        days = TripHolder.session.getRoute().get(routeIndex).getView().getDay();
        cityId = TripHolder.session.getRoute().get(routeIndex).getCid();

        recyclerView = (RecyclerView) findViewById(R.id.in_city_recycler);
        progressBar = (ProgressBar) findViewById(R.id.in_city_progress);

        android.support.v7.widget.LinearLayoutManager manager = new android.support.v7.widget.LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Adapter
        adapter = new PoiListAdapter(this, this, selectedPois, recyclerView);
        // The adapter must exist before loadPage, which may call removeLoadMoreItem.
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new InCityRefreshListener(this));

        contentFrame = (FrameLayout) findViewById(R.id.in_city_fl);
        emptyView = findViewById(R.id.in_city_list_empty);

        dayFilterLayout = (LinearLayout) findViewById(R.id.in_city_day_filter_layout);
        dayCheckBox = (CheckBox) findViewById(R.id.in_city_day_filter_check_box);

        poiFilterLayout = (LinearLayout) findViewById(R.id.in_city_poi_filter_layout);
        poiCheckBox = (CheckBox) findViewById(R.id.in_city_poi_filter_check_box);

        hotelFilterLayout = (LinearLayout) findViewById(R.id.in_city_hotel_filter_layout);
        hotelCheckBox = (CheckBox) findViewById(R.id.in_city_hotel_filter_check_box);

        dayCheckBox.setText(R.string.incity_title_filter_unmark);
        dayCheckBox.setOnCheckedChangeListener(new ModeSwitchListener(this));

        // The poi filter row is hidden; only the day and hotel checkboxes get listeners.
        poiFilterLayout.setVisibility(View.GONE);
        hotelCheckBox.setText(R.string.incity_list_hotel_filter);
        hotelCheckBox.setOnCheckedChangeListener(new TypeFilterListener(this));


        // Built before the first request so poiIdToDay is ready before any page result arrives.
        buildPoiIndex(days);
        request = RequestFactory.buildPoiListRequest(routeIndex, new Integer[]{2});
        loadPageNumber(request, 0);


    }




}
