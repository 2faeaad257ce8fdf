/*
 * Shows a paged list of recommended hotels for the current route leg and lets the user choose one
 * as the leg's hotel. onActivityCreated wires up the list, the adapter, the confirm button and a
 * request built for the route index, then loads page 0. requestPage sends each page
 * asynchronously, arms a delayed timeout task on the host's handler, and hands the response to a
 * callback object that holds this fragment. Results from the search screen update prices, the
 * sold-out state and the chosen hotel. Each resume rebinds the shared header and registers with
 * EventBus, and onPause unregisters.
 */
package com.brimelia.incity.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import co.brimelia.api.ApiManager;
import co.brimelia.common.util.LocaleUtils;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.reqbean.ReqH001;
import com.brimelia.incity.bean.reqbean.ReqS003;
import com.brimelia.incity.bean.resbean.poi.PoiHotel;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.InCityPlanTravel;
import com.brimelia.incity.main.InCitySearchActivity;
import com.brimelia.incity.main.hotelfilter.HotelFilterPopup;
import com.brimelia.incity.main.hotelfilter.SingleChoicePopup;
import com.brimelia.incity.main.hotelfilter.StarPricePopup;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;
import com.brimelia.uitls.TextHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 酒店推荐
 */
public class InCityHotelRecFg extends InCityBaseFg {

    public static String SORT_TAG_ONE;
    public static String SORT_TAG_TWO;
    HotelRecAdapter adapter;
    /**
     * Page index sent with the next request; 0 means the first page, which loadPage treats as a
     * fresh start.
     */
    int page;
    /**
     * Acts as the highest page number that may be requested, not as a row count: requestPage
     * fetches only while page is at most 20.
     */
    int pageSize = 20;
    InCityPlanTravel planTravel;
    RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    HotelFilter filter;
    boolean loading = false;
    /**
     * Passed to the adapter in onActivityCreated and cleared in place by loadPage, so it stays the
     * same list object for the life of the fragment.
     */
    ArrayList<PoiHotel> hotels = new ArrayList<>();
    static String imgPrefix = "", imgSuffix = "";
    ReqH001 request;
    HotelFilterPopup priceWindow;
    View confirmButton;
    SingleChoicePopup sortWindow;
    StarPricePopup starWindow;
    FrameLayout loadingLayout;
    private LoadingDialog dialog;
    /**
     * Header labels indexed by sortIndex, read from the application instance when the fragment
     * object is built. onResume shows a different string for index 2, and for index 1 when the
     * locale is overseas.
     */
    String[] sortNames = {
            UserApplication.getInstance().getString(R.string.hotel_sort_smart),
            UserApplication.getInstance().getString(R.string.hotel_sort_distance),
            UserApplication.getInstance().getString(R.string.hotel_sort_price_asc)
    };
    int sortIndex = 0;
    int headerCount;
    /**
     * -1 means no row is selected; openSearch resets it before leaving for the search screen.
     */
    int selectedIndex = -1;

    boolean hasLoaded = false;

    /**
     * Cleared by requestPage each time it sends a page, at the same moment the timeout task is
     * posted.
     */
    boolean loadTimedOut = false;

    boolean dataChanged = false;

    boolean hasResult = false;

    boolean pendingSelection = false;

    /**
     * True only while reloadList runs adapter.refresh.
     */
    boolean reloading = false;

    boolean sortUpdating, priceUpdating, starUpdating;

    int pageSizeUnused;

    CompoundButton.OnCheckedChangeListener checkedListener = new HotelItemCheckedListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_incity_hotel_rec;
    }

    /**
     * Past the last page no request is sent and the adapter's load-more footer is removed instead.
     * For example, page 20 is still fetched, but page 21 ends the paging.
     */
    void requestPage(ReqH001 req) {
        if (page > pageSize) {
            adapter.removeLoadMoreItem();
        } else {
            req.setPage(page);
            // Asks for filter data only with the first page: needFilter is 1 for page 0 and 0 for
            // every later page.
            req.setNeedFilter(page == 0 ? 1 : 0);
            loadTimedOut = false;
            // postDelayed takes milliseconds, so the timeout task runs 100 seconds after this
            // request is sent.
            planTravel.getHandler().postDelayed(new HotelLoadTimeoutTask(this),
                                                100_000);
            // Asynchronous call; the raw response string goes to HotelListCallback together with
            // this fragment.
            ApiManager.getClient()
                      .newRequest(req)
                      .enqueue(String.class, new HotelListCallback(this));
        }

    }

    /**
     * Linear search by id over the hotels loaded so far. It returns -1 when the hotel is on a page
     * not yet fetched, and every loaded hotel needs a non-null id because the code calls
     * getId().equals.
     */
    public int indexOfHotel(String id) {
        for (int i = 0; i < hotels.size(); i++) {
            if (hotels.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Page 0 starts over by emptying the list and refreshing the adapter before the request, so
     * rows from an earlier query are gone while the first page loads.
     */
    void loadPage(ReqH001 req, int page) {
        this.page = page;
        if (this.page == 0) {
            hotels.clear();
            adapter.refresh();
        }
        requestPage(req);
    }

    /**
     * Shows either the loading layout or the list, never both.
     */
    void setLoadingState(boolean flag) {
        loadingLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateState() {
        // The confirm button is enabled only when group 2 of the host's plan adapter has at least
        // one child.
        boolean needChooseHotel = planTravel.getAdapter()
                                            .getChildrenCount(2) != 0;
        confirmButton.setEnabled(needChooseHotel);
    }

    @Override
    public void reloadList() {
        reloading = true;
        adapter.refresh();
        reloading = false;
    }

    /**
     * selected indexes the array {sort, star, price}: 0 keeps the sort popup, 1 the star popup and
     * 2 the price popup. Any other value closes every popup that is showing, and null entries are
     * popups not created yet.
     */
    private void dismissOtherPopups(int selected) {
        PopupWindow[] popups = {sortWindow, starWindow, priceWindow};
        for (int i = 0; i < popups.length; i++) {
            if (selected != i) {
                if (popups[i] != null && popups[i].isShowing()) {
                    popups[i].dismiss();
                }
            }
        }
    }


    /**
     * Opens the search screen in hotel mode (search mode 4) with request code 560, which
     * onActivityResult handles.
     */
    final void openSearch() {
        // Passes the name of the currently chosen mode-4 poi, or null when none is chosen.
        String hotelName = planTravel.findModeFourPoi() == null ? null : planTravel.findModeFourPoi()
                                                                                   .getName();
        selectedIndex = -1;
        Intent intent = new Intent(planTravel, InCitySearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("poi_ids", planTravel.getSelectedPoiIds());
        bundle.putIntArray("search_mode", new int[]{4});
        bundle.putString("cid", planTravel.getCid2());
        bundle.putInt("ridx", planTravel.getRouteIndex());
        bundle.putInt("from_mode", 1);
        bundle.putString("hotel_name", hotelName);
        bundle.putString("room_data", JsonUtils.toJsonString(planTravel.onCancelled()));
        if (planTravel.findModeFourPoi() != null) {
            bundle.putSerializable("sel_poi", planTravel.findModeFourPoi());
        }
        // Check-in and check-out come from the current leg's arrival and departure times. Only the
        // text before the first underscore is kept, so a value of the form A_B yields A; both
        // times must be non-null.
        String arvTime = TripHolder.session.getRoute()
                                                        .get(planTravel.getRouteIndex())
                .getArvTime();
        String deptTime = TripHolder.session.getRoute()
                                                         .get(planTravel.getRouteIndex())
                .getDeptTime();
        bundle.putString("checkin", arvTime.split("_")[0]);
        bundle.putString("checkout", deptTime.split("_")[0]);
        intent.putExtras(bundle);
        startActivityForResult(intent, 560);
    }

    /**
     * Also flips the shared header when there is one. When the list is empty, the divider is
     * hidden and the bottom bar shown; otherwise the reverse.
     */
    void setEmptyState(boolean flag) {
        emptyLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
        CityHeader header = CityHeader.obtain(planTravel);
        if (header != null) {
            header.divider.setVisibility(flag ? View.GONE : View.VISIBLE);
            header.bottomBarRef.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    final void updateEmptyState() {
        // An empty list shows the empty layout.
        setEmptyState(hotels.size() == 0);
    }

    /**
     * Closes each popup that exists and is showing; unlike dismissOtherPopups, it keeps none open.
     */
    @Override
    public void dismissPopups() {
        if (sortWindow != null && sortWindow.isShowing()) {
            sortWindow.dismiss();
        }
        if (priceWindow != null && priceWindow.isShowing()) {
            priceWindow.dismiss();
        }
        if (starWindow != null && starWindow.isShowing()) {
            starWindow.dismiss();
        }
    }

    /**
     * Order matters here: the adapter needs the recycler view and the hotels list, and loadPage
     * needs both the adapter and the request, so the first load comes last. The confirm button
     * starts disabled until updateState enables it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be an InCityPlanTravel; any other host makes this cast throw
        // ClassCastException.
        planTravel = (InCityPlanTravel) getActivity();
        dialog = new LoadingDialog(planTravel);
        recyclerView = (RecyclerView) findViewInRoot(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(planTravel));
        adapter = new HotelRecAdapter(this, getContext(), hotels, recyclerView);
        recyclerView.setAdapter(adapter);
        loadingLayout = (FrameLayout) findViewInRoot(R.id.fl_loading);
        emptyLayout = (FrameLayout) findViewInRoot(R.id.fl_empty);
        adapter.setLoadMoreListener(new HotelRefreshListener(this));
        confirmButton = findViewInRoot(R.id.confirm_button);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new HotelOptionClickListener(this));
        request = RequestFactory.buildHotelRequest(planTravel.getRouteIndex());
        // Keeps the filter object that belongs to the request itself, not a separate copy built
        // here.
        filter = request.getFilter();
        // 加载响应数据
        loadPage(request, 0);
    }

    /**
     * Reacts only to request code 560, which openSearch uses, or 1041, and only with RESULT_OK; a
     * result with no intent is just logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 560 ||
                requestCode == 1041) &&
                resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isSel = data.getBooleanExtra("is_sel", false);
                String poiId = data.getStringExtra("poi_id");
                boolean needPriceRefresh = data.getBooleanExtra("need_refresh_price", false);
                boolean soldOut = data.getBooleanExtra("sell_out", false);
                // A selection whose id differs from the currently chosen hotel logs an error
                // message, but handling still goes on below.
                if (isSel) {
                    SelectPoi selectPoi = planTravel.findModeFourPoi();
                    if (selectPoi == null || !selectPoi.getId()
                                                       .equals(poiId)) {
                        planTravel.logError(getString(R.string.hotel_multi_error));
                    }
                }
                // index is -1 when the returned hotel is not among the loaded rows, and the
                // per-row updates below are then skipped. A missing total price defaults to 0, and
                // an empty room string leaves rooms null.
                int index = indexOfHotel(poiId);
                String roomPrice = data.getStringExtra("sel_hotel_rooms");
                int hotelTotalPrice = data.getIntExtra("hotel_total_price", 0);
                ArrayList<HotelRoom> rooms = null;
                if (!TextHelper.isEmptyOrNull(roomPrice)) {
                    rooms = (ArrayList<HotelRoom>) JsonUtil.parseList(roomPrice, HotelRoom.class);
                }
                // There are three outcomes. Sold out sets the row's ticket state to 1. Selected
                // sets price, rooms and ticket state 0, then either rebuilds the chosen poi or
                // sends actions. Not selected only updates price and rooms.
                if (!soldOut) {
                    if (isSel) {
                        if (index != -1) {
                            PoiHotel hotel = hotels.get(index);
                            hotel.setPrice(hotelTotalPrice);
                            hotel.setTicketStat(0);
                            hotel.setRoom(rooms);
                        }
                        // Same hotel as the one already chosen: the chosen poi is rebuilt as mode
                        // 4 from the adapter's row, without any server call.
                        if (planTravel.findModeFourPoi() != null &&
                                planTravel.findModeFourPoi()
                                          .getId()
                                          .equals(poiId)) {
                            if (planTravel.findModeFourPoi()
                                          .getId()
                                          .equals(poiId)) {
                                int idx = indexOfHotel(planTravel.findModeFourPoi()
                                                                 .getId());
                                if (idx != -1) {
                                    PoiHotel hotel = adapter.getHotel(idx);
                                    if (hotel != null) {
                                        SelectPoi poi = new SelectPoi();
                                        poi.setMode(4);
                                        poi.setId(hotel.getId());
                                        poi.setImg(hotel.getImg());
                                        poi.setName(hotel.getName());
                                        planTravel.setSelectedPoi(poi);
                                    }
                                }
                            }
                        } else {
                            // A different hotel: an act 1 entry for the old hotel is added first
                            // if one exists, then an act 0 entry for the new one, and both go out
                            // in a single request.
                            ArrayList<InCityAction> acts = new ArrayList<>();
                            if (planTravel.findModeFourPoi() != null) {
                                InCityAction oldHotelAct = new InCityAction();
                                oldHotelAct.setAct(1);
                                oldHotelAct.setPoi(planTravel.findModeFourPoi()
                                                             .getId());
                                acts.add(oldHotelAct);
                            }
                            InCityAction newHotelAct = new InCityAction();
                            newHotelAct.setAct(0);
                            newHotelAct.setPoi(poiId);
                            acts.add(newHotelAct);
                            requestRoomAction(null, acts, true, rooms);
                        }
                    } else {
                        if (index != -1) {
                            PoiHotel poiHotel = hotels.get(index);
                            poiHotel.setPrice(hotelTotalPrice);
                            poiHotel.setRoom(rooms);
                        }
                    }
                } else {
                    if (index != -1) {
                        PoiHotel hotel = hotels.get(index);
                        hotel.setTicketStat(1);
                    }
                }
                // Refreshes the list after every handled result, including when no row matched.
                adapter.refresh();
            } else {
                Logger.log(" no data!");
            }
        }
    }

    /**
     * Builds an action request for the current route index from the given actions and sends it
     * asynchronously. btn may be null, as it is when called from onActivityResult, and is passed
     * with isSel and rooms to HotelSelectCallback.
     */
    public void requestRoomAction(CompoundButton btn, ArrayList<InCityAction> lastTemp, boolean isSel, ArrayList<HotelRoom> room) {
        ReqS003 req = RequestFactory.buildActionRequest(planTravel.getRouteIndex(),
                                                      lastTemp);
        ApiManager.getClient()
                  .newRequest(req)
                  .enqueue(String.class, new HotelSelectCallback(this, btn, isSel, room));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs this event id once each time the fragment is created.
        logEvent("20401");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus delivers PoiHotelHolder posts here on the main thread, but only between onResume
     * and onPause. The posted hotel becomes the chosen mode-4 poi.
     */
    public void onEventMainThread(PoiHotelHolder hotel) {
        PoiHotel poiHotel = hotel.getHotel();
        SelectPoi selPoi = new SelectPoi();
        selPoi.setMode(4);
        selPoi.setId(poiHotel.getId());
        selPoi.setImg(poiHotel.getImg());
        selPoi.setName(poiHotel.getName());
        planTravel.setSelectedPoi(selPoi);
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the register call in onResume, so events arrive only while
        // the fragment is resumed.
        EventBus.getDefault()
                .unregister(this);
        super.onPause();
    }

    /**
     * The header is shared with the restaurant tab, so each resume marks tab 2 as current and
     * rebinds the title, the back and map buttons and all three check buttons to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault()
                .register(this);
        planTravel.setCurrentTab(2);
        planTravel.expandTabGroup();
        planTravel.updateBadge();
        CityHeader header = CityHeader.obtain(getActivity());
        if (header != null) {
            header.backButton.setOnClickListener(new HotelBackClickListener(this));
            header.mapButton.setOnClickListener(new HotelSearchClickListener(this));
            header.titleText.setText(getString(R.string.recommended_hotel));
            header.setPanelTwoVisible(true);
            // Starts from the sortNames label, then overrides it: index 2 shows the ascending
            // label, and index 1 shows the walking-distance label when overseas.
            header.checkOne.setText(sortNames[sortIndex]);
            if (sortIndex == 2) {
                header.checkOne.setText(getString(R.string.sort_asc));
            }
            boolean overseas = LocaleUtils.isOverseas();
            if (sortIndex == 1 && overseas) {
                header.checkOne.setText(getString(R.string.sort_walk_distance));
            }
            header.checkOne.setOnCheckedChangeListener(new HotelSortCheckListener(this));

            header.checkTwo.setText(getString(R.string.price_filter));
            header.checkTwo.setOnCheckedChangeListener(new HotelPriceCheckListener(this));

            header.checkThree.setText(getString(R.string.star_filter));
            header.checkThree.setOnCheckedChangeListener(new HotelStarCheckListener(this));
        }
    }
}
