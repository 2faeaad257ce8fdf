/*
 * Shows a paged list of recommended restaurants (poi type 8) for the current route leg and lets
 * the user check them up to maxCount. onActivityCreated wires up the list, the adapter and the
 * buttons, shows either a confirm or a skip button depending on the session's needChooseHotel
 * value, builds the request and loads page 0. requestPage sends each page asynchronously with a
 * ten-second delayed task. selectedMap, keyed by list position, holds check states for rows that
 * have no visible view holder. Results from the search screen check the matching row or send the
 * choice straight to the host.
 */
package com.brimelia.incity.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import co.brimelia.api.ApiManager;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.ReqS007;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.InCityPlanTravel;
import com.brimelia.incity.main.InCitySearchActivity;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.RequestFactory;

import java.util.ArrayList;

/**
 * 餐厅推荐页
 */
public class InCityRestaurantRecFg extends InCityBaseFg {

    public static String SORT_TAG;
    RestaurantRecAdapter adapter;
    int page;
    int pageSize = 20;
    InCityPlanTravel planTravel;
    RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    FrameLayout loadingLayout;
    /**
     * Check state by adapter position. reloadList rebuilds it from the host's chosen pois, and
     * onActivityResult writes to it directly for rows that are off screen.
     */
    SparseBooleanArray selectedMap = new SparseBooleanArray();
    /**
     * Passed to the adapter in onActivityCreated; loadPage never clears it.
     */
    ArrayList<PoiWrapper> restaurants = new ArrayList<>();
    static String imgSuffix = "";
    boolean ignoreCheck;
    /** Set while the sort or the type listener reverts its own button. */
    boolean sortGuard, typeGuard;
    InCityFilter filter;

    View confirmButton;
    private LoadingDialog loading;
    private View skipButton;

    ReqS007 request;
    String[] sortNames = {
            UserApplication.getInstance().getString(R.string
                                                            .poi_sort_rating),
            UserApplication.getInstance().getString(R.string.poi_sort_price),
            UserApplication.getInstance().getString(R.string.poi_sort_distance)};
    /**
     * Poi types sent with the list request; openSearch passes the same 8 as its search mode.
     */
    private Integer[] types = new Integer[]{8};
    Integer sortIndex = 0;
    /**
     * Highest number of restaurants that may be chosen; updateState raises a negative value to 0
     * before comparing.
     */
    int maxCount;
    /**
     * Copied from the session in onActivityCreated: 1 shows the confirm button, and any other
     * value shows the skip button.
     */
    int needChooseHotel;
    PopupWindow sortWindow;
    PopupWindow filterWindow;
    /**
     * -1 means no row is waiting; otherwise it is the position the next search result applies to.
     * onActivityResult sets it back to -1 once a result has been applied.
     */
    int pendingPosition = -1;

    boolean loadTimedOut = false;

    boolean hasResult = false;

    boolean dataChanged = false;

    boolean reloading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_incity_restaurant_rec;
    }

    /**
     * Uses the same cut-off as the hotel list, with no request after page 20. Each request sets a
     * page count of 10, asks for filter data only on page 0, and posts its task ten seconds ahead.
     */
    void requestPage(ReqS007 req) {
        if (page > pageSize) {
            adapter.removeLoadMoreItem();
        } else {
            req.setPage(page);
            req.setPageCnt(10);
            req.setNeedFilter(page == 0 ? 1 : 0);
            loadTimedOut = false;
            planTravel.getHandler().postDelayed(new RestaurantFlagResetRunnable(this),
                                                10_000);
            ApiManager.getClient()
                      .newRequest(req)
                      .enqueue(String.class, new RestaurantLoadCallback(this));
        }
    }

    /**
     * Unlike the hotel fragment, page 0 does not empty the list or refresh the adapter before
     * requesting.
     */
    void loadPage(ReqS007 req, int page) {
        this.page = page;
        requestPage(req);
    }

    void setLoadingState(boolean flag) {
        loadingLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Only reports, never blocks. If group 1 of the plan adapter has more children than maxCount,
     * an error naming the limit is logged; for example, maxCount 3 with 4 children logs, while 3
     * children does not.
     */
    @Override
    public void updateState() {
        if (maxCount < 0) {
            maxCount = 0;
        }
        boolean lessEqual = planTravel.getAdapter()
                                      .getChildrenCount(1) <= maxCount;
        if (!lessEqual) {
            planTravel.logError(
                    String.format(getString(R.string.restuarant_region_error),
                                  maxCount));
        }
    }

    /**
     * selectedMap is rebuilt from scratch by matching the host's chosen pois against the ids of
     * the loaded restaurants, then the adapter is refreshed while reloading is true.
     */
    @Override
    public void reloadList() {
        reloading = true;
        selectedMap.clear();
        InCityUtils.markSelect(selectedMap,
                                     planTravel.getSelectedPois(),
                                     InCityUtils.getPoiWrapperIds(restaurants));
        adapter.refresh();
        reloading = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be an InCityPlanTravel, or this cast throws.
        planTravel = (InCityPlanTravel) getActivity();
        loading = new LoadingDialog(planTravel);
        recyclerView = (RecyclerView) findViewInRoot(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(planTravel));
        adapter = new RestaurantRecAdapter(this,
                                           getContext(),
                                           restaurants,
                                           recyclerView);
        recyclerView.setAdapter(adapter);
        loadingLayout = (FrameLayout) findViewInRoot(R.id.fl_loading);
        emptyLayout = (FrameLayout) findViewInRoot(R.id.fl_empty);
        adapter.setLoadMoreListener(new RestaurantRefreshListener(this));
        confirmButton = findViewInRoot(R.id.next_button);
        skipButton = findViewInRoot(R.id.skip);
        // Both buttons start enabled; only their visibility depends on the session value below.
        confirmButton.setEnabled(true);
        skipButton.setEnabled(true);
        confirmButton.setOnClickListener(new RestaurantLogClickListener(this));
        skipButton.setOnClickListener(new RestaurantRetryClickListener(this));
        needChooseHotel = TripHolder.session.getNeedChooseHotel();
        if (needChooseHotel == 1) {
            confirmButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        }
        request = RequestFactory.buildPoiListBaseRequest(types,
                                                         planTravel.getRouteIndex());
        // 加载响应数据
        loadPage(request, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 544, which openSearch uses, or 1056, and only with
        // RESULT_OK.
        if ((requestCode == 544 ||
                requestCode == 1056) &&
                resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isSel = data.getBooleanExtra("is_sel",
                                                     false);
                String poiId = data.getStringExtra("poi_id");
                // Selecting when the chosen count has already reached maxCount is refused: a
                // message with the limit goes to InCityUtils.setCurrentCity and the method returns
                // at once. With maxCount 2 and 2 chosen, a selection is refused but a deselection
                // is still handled.
                if (planTravel.getAdapter()
                              .getChildrenCount(1) >= maxCount && isSel) {
                    InCityUtils.setCurrentCity(String.format(getString(R.string.restuarant_error_region), maxCount));
                    return;
                }
                // With no pending row, the restaurant is found by poi id, so poiId must be
                // non-null here. If it is not among the loaded rows, the host sends the action by
                // itself.
                if (pendingPosition == -1) {
                    for (int i = 0; i < restaurants.size(); i++) {
                        if (poiId.equals(restaurants.get(i)
                                                   .getPoi()
                                                   .getId())) {
                            pendingPosition = i;
                            break;
                        }
                    }
                    if (pendingPosition == -1) {
                        planTravel.sendPoiAction(poiId, isSel);
                    } else {
                        // A visible row is updated through its checkbox. A row off screen gets its
                        // state stored in selectedMap and the choice sent to the host directly.
                        RestaurantViewHolder holder = (RestaurantViewHolder) recyclerView.findViewHolderForAdapterPosition(
                                pendingPosition);
                        if (holder != null) {
                            holder.checkBox.setChecked(isSel);
                        } else {
                            selectedMap.put(pendingPosition, isSel);
                            planTravel.sendPoiChoice(poiId, isSel);
                        }
                    }
                } else {
                    RestaurantViewHolder holder = (RestaurantViewHolder) recyclerView.findViewHolderForAdapterPosition(
                            pendingPosition);
                    if (holder != null) {
                        holder.checkBox.setChecked(isSel);
                    } else {
                        selectedMap.put(pendingPosition, isSel);
                        planTravel.sendPoiChoice(poiId, isSel);
                    }
                }
            }
        }
        pendingPosition = -1;
    }

    /**
     * Also flips the shared header when there is one: the divider is hidden and the bottom bar
     * shown while the list is empty.
     */
    final void setEmptyState(boolean flag) {
        emptyLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
        CityHeader header = CityHeader.obtain(planTravel);
        if (header != null) {
            header.divider.setVisibility(flag ? View.GONE : View.VISIBLE);
            header.bottomBarRef.setVisibility(flag ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Opens the search screen in restaurant mode (8) with request code 544. It also passes the
     * current count of group 1 children and maxCount as extras.
     */
    final void openSearch() {
        Intent intent = new Intent(planTravel, InCitySearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("poi_ids", planTravel.getSelectedPoiIds());
        bundle.putIntArray("search_mode", new int[]{8});
        bundle.putInt("ridx", (planTravel).getRouteIndex());
        bundle.putString("cid", (planTravel).getCid2());
        intent.putExtras(bundle);
        intent.putExtra("choosedrestaurantcount",
                        planTravel.getAdapter()
                                  .getChildrenCount(1));
        intent.putExtra("maxrestaurantcount", maxCount);
        startActivityForResult(intent, 544);
    }

    final void updateEmptyState() {
        setEmptyState(restaurants.size() == 0);
    }

    /**
     * Closes whichever of the two popups exist and are showing.
     */
    @Override
    public void dismissPopups() {
        if (sortWindow != null && sortWindow.isShowing()) {
            sortWindow.dismiss();
        }
        if (filterWindow != null && filterWindow.isShowing()) {
            filterWindow.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("20301");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks tab 1 as current and rebinds the shared header on each resume. Panel two is hidden, so
     * only checkOne and checkThree get listeners here.
     */
    @Override
    public void onResume() {
        super.onResume();
        planTravel.setCurrentTab(1);
        planTravel.expandTabGroup();
        planTravel.updateBadge();
        CityHeader header = CityHeader.obtain(getActivity());
        if (header != null) {
            header.backButton.setOnClickListener(new RestaurantBackClickListener(this));
            header.mapButton.setOnClickListener(new RestaurantSearchClickListener(this));
            header.titleText.setText(getString(R.string.city_detail_title));
            header.setPanelTwoVisible(false);
            header.checkOne.setText(sortNames[sortIndex]);
            header.checkOne.setOnCheckedChangeListener(new RestaurantSortCheckListener(this));
            header.checkThree.setOnCheckedChangeListener(new RestaurantTypeCheckListener(this));
        }
    }
}
