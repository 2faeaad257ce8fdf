/*
 * Shows a paged list of points of interest for the current route and lets the user filter, select
 * and search them. onActivityCreated wires the list, the buttons and the first request.
 * requestPage sends ten-item pages that PoiPageCallback adds to pois and selectedPois, while
 * TimeoutRunnable sets loadTimedOut after ten seconds. The listener classes in this package read
 * and write its package-private fields directly, so searchRequest, categoryIndex, the filters and
 * the ignore flags are state shared between them. onResume rebinds the activity's shared city
 * header to this screen each time it returns.
 */
package com.brimelia.incity.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.ReqS007;
import com.brimelia.incity.bean.reqbean.ReqS108;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.InCityPlanTravel;
import com.brimelia.incity.main.InCitySearchActivity;
import com.brimelia.incity.main.dialog.FragmentHelper;
import com.brimelia.incity.main.dialog.ViewIntelCompleteDlg;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;

/**
 * 城市内 信息列表 fragment
 */
public class InCityViewRecFg extends InCityBaseFg {

    /**
     * Image suffix from the latest first-page response. Because it is static, every instance sees
     * the last value written.
     */
    public static String imgSuffix;

    private LoadingDialog progressDialog;

    InCityViewRecAdapter poiAdapter;
    RecyclerView recyclerView;

    InCityPlanTravel planTravel;
    FrameLayout loadingView, emptyView;
    ReqS007 searchRequest;

    PopupWindow typePopup, categoryPopup;

    String[] categoryNames = {UserApplication.getInstance().getString(R.string.incity_bar),
                              UserApplication.getInstance().getString(R.string.incity_taste),
                              UserApplication.getInstance().getString(R.string.scenery)};

    /** 能作为用户自定义修改的筛选实体 */
    InCityFilter allFilter, filterMode2, filterMode256, responseFilter;
    /**
     * Index into categoryNames and the branch taken in CategoryCheckListener. 0 uses allFilter
     * with defaultModes, 1 uses filterMode2 with mode 2, and 2 uses filterMode256 with mode 256.
     */
    Integer categoryIndex = 0;

    TextView intelButton, confirmButton;

    /**
     * Next page to request; PoiPageCallback advances it after each accepted page.
     */
    int pageIndex;
    /**
     * Starts at 20 and is replaced by total/10 when a first page arrives.
     */
    int maxPage = 20;

    /**
     * Maps positions in pois to their selected state. It is rebuilt from the activity's selection
     * on reload and on each page load.
     */
    SparseBooleanArray selectedPois = new SparseBooleanArray();
    ArrayList<PoiWrapper> pois = new ArrayList<>();
    /**
     * Modes used by the initial request and by the all category.
     */
    Integer[] defaultModes = new Integer[]{2, 256};

    /**
     * Row whose detail or search result is awaited, or -1 when the result must be matched by poi
     * id.
     */
    int pendingPosition = -1;
    /**
     * The ignore flags are set around setChecked calls made from code, so the check listeners
     * return early instead of reacting to their own reverts.
     */
    boolean loadTimedOut = false, ignoreCategoryCheck = false, ignoreTypeCheck = false, updatingSelection = false;

    /**
     * Every fresh query goes through here so that the page-0 branches in PoiPageCallback clear the
     * old rows.
     */
    void requestPageAt(final ReqS007 req, int page) {

        pageIndex = page;
        requestPage(req);
    }

    void requestPage(final ReqS007 req) {


        // Past the last page, only the load-more row is removed. Example: a total of 35 gives
        // maxPage 3, so pages 0 to 3 are fetched and the request for page 4 stops here.
        if (pageIndex > maxPage) {
            poiAdapter.removeLoadMoreItem();
            return;
        }

        req.setPage(pageIndex);
        req.setPageCnt(10);
        // Filter data is requested only on page 0, which is where PoiPageCallback stores
        // responseFilter for the type popup.
        req.setNeedFilter(pageIndex == 0 ? 1 : 0);

        // The flag is cleared before the ten-second timer is posted. If the timer fires first,
        // PoiPageCallback drops the response and shows the unstable-network message.
        loadTimedOut = false;
        planTravel.getHandler().postDelayed(new TimeoutRunnable(this), 10000);
        ApiManager.getClient().newRequest(req).enqueue(String.class, new PoiPageCallback(this));
    }

    @Override
    public void dismissPopups() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.incity_aty_list;
    }

    @Override
    public void updateState() {
        // Confirm is enabled when the plan already has children in group 0, or otherwise when at
        // least one row here is selected.
        if (planTravel.getAdapter().getChildrenCount(0) <= 0) {
            confirmButton.setEnabled(false);
            if (selectedPois.size() > 0) {
                confirmButton.setEnabled(true);
            }
        } else {
            confirmButton.setEnabled(true);
        }
        CityHeader cityHeader = CityHeader.obtain(planTravel);
        // The recommendation button is enabled only when the header's rest and ratio values
        // convert to a positive number of seconds.
        updateIntelButton(InCityUtils.HMToSecond(cityHeader.restSwitcher.getNumber(),
                                                            cityHeader.ratioSwitcher.getNumber()) > 0);
    }

    @Override
    public void reloadList() {
        // updatingSelection stays true through the whole rebuild, including the adapter refresh.
        updatingSelection = true;
        selectedPois.clear();
        // Selection is recomputed by matching the activity's selected pois against the ids of
        // every loaded row.
        InCityUtils.markSelect(selectedPois,
                                     planTravel.getSelectedPois(),
                                     InCityUtils.getPoiWrapperIds(pois));
        poiAdapter.refreshData();
        updatingSelection = false;
    }

    private void updateIntelButton(boolean enable) {
        intelButton.setEnabled(enable);
        intelButton.setText(enable ? getString(R.string.incity_want_intel) : getString(R.string.incity_no_intel));
        intelButton.setTextColor(Color.WHITE);
    }

    void showIntelDialog(String result) {
        FragmentHelper.showDialog(ViewIntelCompleteDlg.newInstance(planTravel.getRouteIndex(), planTravel.getUnselectedIds(), result),
                                  "ViewIntelCompleteDlg", planTravel);
    }

    /**
     * The empty view and the list are never shown together.
     */
    void showEmptyState(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * While loading, the list and the header's main panel and bottom bar are hidden. The header
     * part is skipped when no header is available.
     */
    final void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        CityHeader cityHeader = CityHeader.obtain(planTravel);
        if (cityHeader != null) {
            cityHeader.mainPanel.setVisibility(loading ? View.GONE : View.VISIBLE);
            cityHeader.bottomBar.setVisibility(!loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null unselected-id list from the activity is sent as an empty list.
     */
    final void queryIntel() {
        ArrayList<String> poiIds = new ArrayList<>();
        if (planTravel.getUnselectedIds() != null) {
            poiIds.addAll(planTravel.getUnselectedIds());
        }
        ReqS108 req = RequestFactory.buildUnselectRequest(Integer.valueOf(planTravel.getRouteIndex()), poiIds);
        ApiManager.getClient().newRequest(req).enqueue(String.class, new IntelQueryCallback(this));
    }

    /**
     * The result returns to onActivityResult under request code 528, carrying the poi id and its
     * selected state.
     */
    final void openSearch() {
        Intent intent = new Intent(planTravel, InCitySearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("poi_ids", planTravel.getSelectedPoiIds());
        bundle.putIntArray("search_mode", new int[]{2, 256});
        bundle.putString("cid", planTravel.getCid2());
        bundle.putInt("ridx", planTravel.getRouteIndex());
        intent.putExtras(bundle);
        startActivityForResult(intent, 528);
    }

    final void updateEmptyState() {
        showEmptyState(pois.size() == 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be an InCityPlanTravel, or this cast fails.
        planTravel = (InCityPlanTravel) getActivity();
        progressDialog = new LoadingDialog(planTravel);

        recyclerView = (RecyclerView) findViewInRoot(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(planTravel));
        poiAdapter = new InCityViewRecAdapter(this, getContext(), pois, recyclerView);
        recyclerView.setAdapter(poiAdapter);

        emptyView = (FrameLayout) findViewInRoot(R.id.empty_view);
        loadingView = (FrameLayout) findViewInRoot(R.id.loading_container);

        // Each load-more continues the same searchRequest at the current pageIndex.
        poiAdapter.setLoadMoreListener(new RefreshListener(this));

        intelButton = (TextView) findViewInRoot(R.id.want_intel_text);
        intelButton.setOnClickListener(new IntelClickListener(this));

        confirmButton = (TextView) findViewInRoot(R.id.text_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        searchRequest = RequestFactory.buildPoiListBaseRequest(defaultModes, planTravel.getRouteIndex());
        requestPageAt(searchRequest, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for codes 528 and 1040 are handled, and pendingPosition is reset
        // after either one, even without data.
        if ((requestCode == 528 || requestCode == 1040) && resultCode == Activity.RESULT_OK) {

            if (data != null) {

                boolean select = data.getBooleanExtra("is_sel", false);
                String poiId = data.getStringExtra("poi_id");
                PoiViewHolder poiViewHolder;

                // With no remembered row, the poi id is looked up in the loaded list. A poi that
                // is not loaded is only reported to the activity.
                if (pendingPosition == -1) {

                    for (int i = 0; i < pois.size(); i++) {
                        if (poiId.equals(pois.get(i).getPoi().getId())) {
                            pendingPosition = i;
                            break;
                        }
                    }

                    if (pendingPosition == -1) {
                        planTravel.sendPoiChoice(poiId, select);
                    } else {
                        // A visible row gets its checkbox set. A row with no holder has
                        // selectedPois updated and the choice sent directly instead.
                        poiViewHolder = (PoiViewHolder) recyclerView.findViewHolderForAdapterPosition(pendingPosition);
                        if (poiViewHolder != null) {
                            poiViewHolder.checkBox.setChecked(select);
                        } else {
                            selectedPois.put(pendingPosition, select);
                            planTravel.sendPoiChoice(poiId, select);
                        }
                    }
                } else {
                    poiViewHolder = (PoiViewHolder) recyclerView.findViewHolderForAdapterPosition(pendingPosition);
                    if (poiViewHolder != null) {
                        poiViewHolder.checkBox.setChecked(select);
                    } else {
                        selectedPois.put(pendingPosition, select);
                        planTravel.sendPoiChoice(poiId, select);
                    }
                }
            }
            pendingPosition = -1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("20201");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is shared through the activity, so its title, listeners and category text are
        // set again on every resume. That part is skipped when no header is available.
        planTravel.setCurrentTab(0);
        planTravel.expandTabGroup();
        planTravel.updateBadge();

        CityHeader cityHeader = CityHeader.obtain(getActivity());
        if (cityHeader != null) {
            updateIntelButton(InCityUtils.HMToSecond(cityHeader.restSwitcher.getNumber(),
                                                                cityHeader.ratioSwitcher.getNumber()) > 0);

            cityHeader.backButton.setOnClickListener(new BackClickListener(this));
            cityHeader.titleText.setText(getString(R.string.incity_list_title));
            cityHeader.mapButton.setOnClickListener(new SearchClickListener(this));

            cityHeader.setPanelTwoVisible(false);

            // categoryIndex picks the label, so the header shows the last chosen category.
            cityHeader.checkOne.setText(categoryNames[categoryIndex]);
            cityHeader.checkOne.setOnCheckedChangeListener(new CategoryCheckListener(this));
            cityHeader.checkThree.setOnCheckedChangeListener(new TypeCheckListener(this));

        }
    }
}
