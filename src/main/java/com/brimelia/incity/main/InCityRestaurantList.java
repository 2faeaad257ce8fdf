/*
 * Lists restaurants for one meal slot of one day in a trip route and lets the user add a
 * restaurant to that slot or take it out. onCreate reads the route, day and meal from the extras,
 * or falls back to the locally stored session. It indexes which POIs the plan already holds and
 * asks for the first page of restaurants. Results are shown through an adapter that shares the
 * pois list. Checking or unchecking a row opens a dialog, and a confirmed change rewrites the day
 * and is sent with RestaurantRouteDiffCallback. Picks made in the search screen return through
 * onActivityResult and take the same path.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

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
import com.brimelia.incity.common.LocalStorage;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InCityRestaurantList extends InCityBaseActivity {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout firstOptionLayout;
    LinearLayout secondOptionLayout;
    LinearLayout thirdOptionLayout;
    FrameLayout emptyContainer;
    ImageButton backButton;
    ImageButton doneButton;
    TextView titleView;
    CheckBox firstOptionBox;
    CheckBox secondOptionBox;
    CheckBox thirdOptionBox;
    ReqS007 restaurantRequest;
    ArrayList<Day> days;
    /**
     * Backing list handed to the adapter in onCreate, so rows appear only after code adds to this
     * same instance.
     */
    ArrayList<PoiWrapper> pois = new ArrayList<>();
    Integer dayIndex;
    Integer mealIndex;
    String cityId;
    int routeIndex = -1;
    String filterKey;
    InCityFilter filter;
    PopupWindow sortPopup, filterPopup;
    boolean busy = false;
    String[] mealNames = {"", "早餐", UserApplication.getInstance().getString(R.string.in_city_lunch_option), UserApplication.getInstance().getString(R.string.in_city_dinner_option)};
    String[] optionNames = {UserApplication.getInstance().getString(R.string.in_city_option_popular), UserApplication.getInstance().getString(R.string.in_city_option_5star), UserApplication.getInstance().getString(R.string.in_city_option_nearby)};
    /**
     * Zero-based page sent in the next request; requestRestaurants stops paging once it exceeds
     * pageLimit.
     */
    Integer page = 0;
    Integer pageLimit = 60;
    boolean searchPending = false;
    boolean sessionPending = true;
    InCityRestaurantFragment adapter;
    boolean restored = false;
    /**
     * Meal index (extra) of planned restaurants, keyed by adapter position and filled by
     * restoreCheckedState.
     */
    private SparseIntArray extraByPosition = new SparseIntArray();
    /**
     * Adapter positions whose restaurant is already in the plan or was just confirmed; cleared
     * when page 0 is restored.
     */
    SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * POI id to the index of the day that holds it, for every view of every day; if an id appears
     * twice, the later day wins.
     */
    HashMap<String, Integer> poiDayIndex = new HashMap<>();
    HashMap<String, Integer> poiExtra = new HashMap<>();
    boolean suppressCheck = false;
    View headerView;
    boolean finishOnBack = false;

    int optionIndex = 0;

    boolean requesting = false;

    /**
     * Records the state by position and mirrors it on the visible row. suppressCheck is raised
     * only while setChecked runs, which marks the change as one made by code.
     */
    private void setPositionChecked(int position, boolean state) {
        final InCityRestaurantHolder holder = (InCityRestaurantHolder) recyclerView.findViewHolderForAdapterPosition(position);
        suppressCheck = true;

        if (state) {
            checkedPositions.put(position, true);
        } else {
            checkedPositions.delete(position);
        }

        holder.checkBox.setChecked(state);
        suppressCheck = false;
    }

    void requestRestaurants(ReqS007 request) {
        // Page 61 is past the limit of 60, so no request is sent and the load-more row is removed
        // instead.
        if (page > pageLimit) {
            adapter.removeLoadMoreItem();
        } else {
            request.setPage(page);
            request.setPageCnt(20);
            // Each page asks for 20 items, and only page 0 asks the server for filter data.
            request.setNeedFilter(page == 0 ? 1 : 0);
            requesting = false;
            // A TimeoutRunnable is posted 10 seconds ahead on a Handler of the calling thread, in
            // parallel with the enqueued request.
            new Handler().postDelayed(new TimeoutRunnable(this), 10000L);
            ApiManager.getClient().newRequest(request).enqueue(String.class, new RestaurantRequestCallback(this));
        }
    }

    /**
     * Sets the page before sending, so page 0 starts a fresh listing.
     */
    void requestRestaurantsPage(ReqS007 request, int targetPage) {
        page = targetPage;
        requestRestaurants(request);
    }

    private void requestPoiDetail(ReqS102 request) {
        ApiManager.getClient().newRequest(request).enqueue(String.class, new RestaurantRouteDiffCallback(this));
    }

    /**
     * The parameter is the row position passed by onPositionChecked. The text is built from the
     * screen's dayIndex and mealIndex: dayIndex 0 with mealIndex 2 asks about day 1 and the lunch
     * option. An overseas locale gets the English wording.
     */
    private void showAddDialog(final Integer day) {
        boolean en = LocaleUtils.isOverseas();
        String cn = "确定选择当前餐馆作为第" + (dayIndex + 1) + "天的" + mealNames[mealIndex] + "吗?";
        String message = cn;
        if (en) {
            message = "Confirm add the restaurant into day " +
                    (dayIndex + 1) + " "
                    + mealNames[mealIndex] + "?";
        }

        AlertDialog.Builder builder = new AlertDialogBuilder(this);
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.dialog_confirm), new PoiDialogConfirmListener(this, day))
                .setNegativeButton(getString(R.string.dialog_cancel), new DialogDismissClickListener(this, day))
                .setCancelable(true)
                .setOnCancelListener(new DialogCancelListener(this, day)).create();

        builder.show();
    }

    /**
     * Does nothing for a negative meal index. The day is converted to a PoiDay, and its slot with
     * the matching extra gets the POI id when adding or the marker "attach" when removing, with
     * duration -1. The whole day is then sent as a route request. If no slot matches, nothing is
     * sent.
     */
    final void addPoiToDay(String poiId, Integer whichDay, Integer extraIndex, boolean add) {
        if (extraIndex >= 0) {
            PoiDay pd = RequestFactory.toPoiDay(days.get(whichDay));
            if (add) {
                PoiDayId idx = InCityUtils.findPoiByExtra(pd, extraIndex);
                if (idx == null) {
                    return;
                }
                idx.setId(poiId);
                idx.setDur(-1);
                idx.setExtra(extraIndex);
            } else {
                PoiDayId idx = InCityUtils.findPoiByExtra(pd, extraIndex);
                if (idx == null) {
                    return;
                }
                idx.setId("attach");
                idx.setDur(-1);
                idx.setExtra(extraIndex);
            }
            requestPoiDetail(RequestFactory.buildDayRequest(routeIndex, pd));
        }
    }

    /**
     * Rebuilds both lookups from scratch. An empty or null day list leaves them empty, so no row
     * will show as planned.
     */
    void indexDayViews(ArrayList<Day> days) {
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
     * lastPosition is the adapter offset of the new page. With 20 rows already loaded, item 3 of
     * the next page lands at position 23. Only page 0 clears the earlier marks.
     */
    void restoreCheckedState(List<PoiWrapper> neu, int lastPosition) {
        if (neu == null || neu.isEmpty()) {
            return;
        }

        if (lastPosition == 0) {
            checkedPositions.clear();
            extraByPosition.clear();
        }

        for (int index = 0; index < neu.size(); index++) {
            PoiWrapper wrapper = neu.get(index);
            String poiId = wrapper.getPoi().getId();
            Integer dayIndex = poiDayIndex.get(poiId);

            if (dayIndex != null) {
                checkedPositions.put(index + lastPosition, true);

                Integer extraIndex = poiExtra.get(poiId);

                if (extraIndex != null) {
                    extraByPosition.put(index + lastPosition, (extraIndex));
                }
            }
        }
    }

    /**
     * The empty view is shown only when the shared pois list holds no rows at all.
     */
    final void updateEmptyState() {
        boolean empty = false;
        if (pois.size() == 0) {
            empty = true;
        }
        Logger.log("isEmpty:" + empty);
        setEmptyState(empty);
    }

    void setEmptyState(boolean empty) {
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** A row was checked: ask whether to add its restaurant to the day. */
    final void onPositionChecked(int position) {
        showAddDialog(position);
    }

    /** A row was unchecked: ask whether to take its restaurant out of the day. */
    final void onPositionUnchecked(int position) {
        showRemoveDialog(position);
    }

    /**
     * Ends the add or remove dialog of a row: the row shows checked as given, and when that
     * differs from the plan the restaurant is added to or removed from the day's meal.
     */
    final void finishPoiDialog(Integer position, boolean checked) {
        // The checkbox is updated first. The plan changes only when the new state differs from
        // whether the POI is already planned: checking a POI that is not yet in poiDayIndex adds
        // it to the current day and meal, and checking one that is already planned sends nothing.
        String poiId = pois.get(position).getPoi().getId();
        setPositionChecked(position, checked);
        if (checked != poiDayIndex.containsKey(poiId)) {
            addPoiToDay(poiId, dayIndex, mealIndex, checked);
        }
    }

    /**
     * Uses the same listener types as the add dialog, but the confirm and cancel buttons are
     * swapped.
     */
    private void showRemoveDialog(final Integer day) {
        AlertDialog.Builder builder = new AlertDialogBuilder(this);
        builder.setMessage(getString(R.string.in_city_cancel_restaurant_msg))
                .setPositiveButton(getString(R.string.dialog_confirm), new DialogDismissClickListener(this, day))
                .setNegativeButton(getString(R.string.dialog_cancel), new PoiDialogConfirmListener(this, day))
                .setCancelable(true)
                .setOnCancelListener(new DialogCancelConfirmListener(this, day)).create();

        builder.show();
    }

    /**
     * Loading and the list are mutually exclusive: showing the progress bar hides the list, and
     * the reverse.
     */
    void setLoadingState(boolean state) {
        progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The parentheses group the test so a non-null intent is needed in every case. Code 544
        // (0x220, the code openSearch uses) counts only with RESULT_OK, while 1056 is taken with
        // any result code. The extras tell which day and meal to change and whether to add or
        // remove.
        if ((requestCode == 544 && resultCode == RESULT_OK || requestCode == 1056) && intent != null) {
            boolean isSelect = intent.getBooleanExtra("is_sel", false);
            String poiId = intent.getStringExtra("poi_id");
            int whichDay = intent.getIntExtra("which_day", -1);
            int extra = intent.getIntExtra("extra", -1);
            addPoiToDay(poiId, whichDay, extra, isSelect);
        }
    }

    @Override
    public void onBackPressed() {
        // While any of the three option boxes is checked, back is consumed and nothing else
        // happens.
        if (firstOptionBox.isChecked()) {
            return;
        } else if (thirdOptionBox.isChecked()) {
            return;
        } else if (secondOptionBox.isChecked()) {
            return;
        } else {
            // With finishOnBack set, the screen returns RESULT_OK to its caller instead of the
            // default back handling.
            if (finishOnBack) {
                setResult(RESULT_OK);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * This is used when the activity starts with no extras. It takes the route index as 1 and
     * reloads the trip plan from local storage, once for each opening of the screen.
     */
    private void onCancelled() {
        if (sessionPending) {
            sessionPending = false;
            routeIndex = 1;
            // Replaces the shared TripHolder session with the stored copy and restores its update
            // time, so the route lookups in onCreate read this copy.
            TripHolder.session = JsonUtil.parseBean(LocalStorage.get("session"), ReceiveTripplan.class);
            String utime = LocalStorage.get("utime");
            TripHolder.session.setUtime(utime);
        }
    }

    final void openSearch() {
        Intent intent = new Intent(InCityRestaurantList.this, InCitySearchActivity.class);
        Bundle options = new Bundle();
        // Mode 0x8 with has_planned true makes the search screen read which_day and extra, so a
        // pick there targets this same day and meal.
        options.putIntArray("search_mode", new int[]{0x8});
        options.putString("cid", cityId);
        options.putBoolean("has_planned", true);
        options.putInt("ridx", routeIndex);
        options.putInt("which_day", dayIndex);
        options.putInt("extra", mealIndex);
        intent.putExtras(options);
        // 0x220 equals 544, the code onActivityResult accepts with RESULT_OK.
        startActivityForResult(intent, 0x220);
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new RestaurantListBackListener(this));
        titleView = (TextView) findViewById(R.id.header_title);
        doneButton = (ImageButton) findViewById(R.id.action_done);
        // Needs TripHolder.session and routeIndex to be set already, which is why onCreate
        // resolves the extras or the stored session before calling this.
        titleView.setText(TripHolder.session.getRoute().get(routeIndex).getCname() + getString(R.string.in_city_select_dinner));
        doneButton.setOnClickListener(new RestaurantListSearchListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_city_restaurant_list);
        trackPageStart("20801");
        Bundle b = getIntent().getExtras();
        // A missing extra leaves -1. Without any extras, the stored session is used with route 1.
        if (b != null) {
            routeIndex = b.getInt("ridx", -1);
            dayIndex = b.getInt("which_day", -1);
            mealIndex = b.getInt("extra", -1);
        } else {
            onCancelled();
        }

        initHeader();

        // Days and city come from the route chosen above. The adapter receives the shared pois
        // list.
        days = TripHolder.session.getRoute().get(routeIndex).getView().getDay();
        cityId = TripHolder.session.getRoute().get(routeIndex).getCid();
        recyclerView = (RecyclerView) findViewById(R.id.in_city_list);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        adapter = new InCityRestaurantFragment(this, this, pois, recyclerView);
        recyclerView.setAdapter(adapter);
        emptyContainer = (FrameLayout) findViewById(R.id.container_empty);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        headerView = findViewById(R.id.in_city_header);
        firstOptionLayout = (LinearLayout) findViewById(R.id.option_1_layout);
        firstOptionBox = (CheckBox) findViewById(R.id.checkbox_option_1);
        secondOptionLayout = (LinearLayout) findViewById(R.id.checkbox_option_2_layout);
        secondOptionBox = (CheckBox) findViewById(R.id.checkbox_option_2);
        thirdOptionLayout = (LinearLayout) findViewById(R.id.checkbox_option_3_layout);
        thirdOptionBox = (CheckBox) findViewById(R.id.checkbox_option_3);
        firstOptionBox.setText(optionNames[optionIndex]);
        firstOptionBox.setOnCheckedChangeListener(new SortCheckedListener(this));
        // The second option is hidden; only the sort box and the type box get listeners.
        secondOptionLayout.setVisibility(View.GONE);
        thirdOptionBox.setText(R.string.in_city_option_uncheck_all);
        thirdOptionBox.setOnCheckedChangeListener(new TypeCheckedListener(this));
        // The plan is indexed before the first request, so restoreCheckedState can mark planned
        // rows as soon as page 0 arrives.
        indexDayViews(days);
        // Builds a POI list request for type 8 on this route, reused for every page.
        restaurantRequest = RequestFactory.buildPoiListRequest(routeIndex, new Integer[]{8});
        requestRestaurantsPage(restaurantRequest, 0);
    }
}
