/*
 * Connects a traffic list view, the paged list model, and the sort, date and filter fragments that
 * talk over EventBus. The constructor creates the model as a FilterLoadCallback, so every load
 * rebuilds filterData and defaultFilterData; it also fills the sort-label map and sets the initial
 * date and sort titles. The view drives loading through loadData, reload and resetPageAndReload,
 * while DataUpdateEvent and ModelRefreshEvent push the list and status back to the view. Fragment
 * events replace the query and date data, and a FragmentTypeEvent retitles the bar and reloads
 * from page 0. The onEventMainThread handlers only receive events between register and unregister.
 */
package com.brimelia.route.traffic.newapi.list;

import android.content.Context;
import android.util.Log;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.util2.LogUtils;

import com.brimelia.R;
import com.brimelia.net.NetworkUtils;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.TrafficListModel;
import com.brimelia.route.traffic.entity.newapi.DeptDateRange;
import com.brimelia.route.traffic.entity.newapi.SelectDateData;
import com.brimelia.route.traffic.entity.newapi.ShowFilterData;
import com.brimelia.route.traffic.entity.newapi.Traffic;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterInResult;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficListResult;
import com.brimelia.route.traffic.ui.newapi.TrafficView;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.EnabledFlag;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.SelectDateEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ShowFilterEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.TrafficListQueryEvent;

import common.model.DataUpdateEvent;
import common.model.ModelRefreshEvent;
import telvalix.model.pagemodel.PageModelStatus;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrafficListPresenter {

    private Context context;
    private TrafficListQuery query;
    /**
     * Package-visible so FilterLoadCallback can read its filter after each load; the event
     * handlers compare incoming models against this object.
     */
    TrafficListModel pageModel;
    /**
     * Date-picker data, built lazily by postSelectDateEvent and replaced by each SelectDateEvent.
     */
    private SelectDateData selectDate;
    /**
     * Current filter list; null until a load completes or an EnabledFlag event arrives, and both
     * paths rebuild it through applyFilterResult.
     */
    private ShowFilterData filterData;
    /**
     * Passed unchanged to openDetail.
     */
    private int requestType;
    private final String filterTemplate;
    /**
     * Maps a query sort code to its button label; insertion order is 4, 0, 2, 8, 9, 6, 7.
     */
    private final Map<Integer, String> sortLabels;
    /**
     * Package-visible because DelayedRefreshTask calls it directly.
     */
    TrafficView view;


    public TrafficListPresenter(Context context, TrafficView view, TrafficListQuery query, int requestType) {
        this.view = view;
        this.query = query;
        this.context = context;
        this.requestType = requestType;
        // The JSON template that both filter builders parse on
        // every call, so each call gets a fresh filter list.
        filterTemplate = context.getResources().getString(R.string.common_bottom_filter_listdata_content);
        // Receives this presenter so its load callback can write filterData and defaultFilterData
        // back here.
        pageModel = new FilterLoadCallback(this, query, view);
        sortLabels = new LinkedHashMap<>();
        sortLabels.put(4, context.getString(R.string.tra_list_sort_quicker));
        sortLabels.put(0, context.getString(R.string.common_price));
        sortLabels.put(2, context.getString(R.string.traffic_start_price_more));
        sortLabels.put(8, context.getString(R.string.tra_list_sort_start));
        sortLabels.put(9, context.getString(R.string.tra_list_sort_start_reverse));
        sortLabels.put(6, context.getString(R.string.tra_list_sort_arrive));
        sortLabels.put(7, context.getString(R.string.tra_list_sort_arrive_reverse));

        // Titles come from the initial query, so the bar shows the requested date and sort before
        // any data arrives.
        updateDateTitle();
        updateSortTitle();

    }

    /**
     * Parses the template afresh and replaces filterData. Entry 4's first item takes the duration
     * range: for example, durMin 60 and durMax 300 give a range of 60 to 300. Entry 5 shows its
     * icon, and the first tab is selected. The template must hold at least six entries, and entry
     * 4 must hold data.
     */
    final void applyFilterResult(TrafficFilterInResult result) {
        List<TrafficFilterData> trafficFilterDatas = JsonUtils.parseArray(filterTemplate, TrafficFilterData.class);
        filterData = new ShowFilterData();
        int min = result.getDurMin();
        int max = result.getDurMax();
        trafficFilterDatas.get(4).getData().get(0).setMinRange(min);
        trafficFilterDatas.get(4).getData().get(0).setMaxRange(max);
        trafficFilterDatas.get(5).setIsShowIcon(true);
        filterData.setTrafficFilterDatas(trafficFilterDatas);
        filterData.setSelectIndex(0);
    }


    /**
     * Runs the same steps as applyFilterResult but returns a new object instead of replacing
     * filterData. The result becomes defaultFilterData, so the two start equal yet share no lists.
     */
    final ShowFilterData buildFilterData(TrafficFilterInResult result) {
        List<TrafficFilterData> trafficFilterDatas = JsonUtils.parseArray(filterTemplate, TrafficFilterData.class);
        ShowFilterData filterData1 = new ShowFilterData();
        int min = result.getDurMin();
        int max = result.getDurMax();
        trafficFilterDatas.get(4).getData().get(0).setMinRange(min);
        trafficFilterDatas.get(4).getData().get(0).setMaxRange(max);
        trafficFilterDatas.get(5).setIsShowIcon(true);
        filterData1.setTrafficFilterDatas(trafficFilterDatas);
        filterData1.setSelectIndex(0);
        return filterData1;
    }


    /**
     * Refresh only calls doNothing; Error also refreshes the adapter and shows a load failure; Nor
     * refreshes the adapter. Any other status leaves the view untouched.
     */
    private void refreshViewByStatus() {
        PageModelStatus s = pageModel.getStatus();
        switch (s) {
            case Refresh:
                view.doNothing();
                break;
            case Error:
                view.refreshAdapter();
                view.doNothing();
                view.showLoadFailed();
                break;
            case Nor:
                view.refreshAdapter();
                view.doNothing();
                break;
        }
    }

    private void showRouteTraffics() {
        // Results are stored under the class's simple name; before any load has stored one this is
        // null and the shown list stays as it is.
        TrafficListResult result = (TrafficListResult) pageModel.getData(TrafficListResult.class.getSimpleName());
        if (result != null) {
            List<Traffic> routeTraffics = result.getRouteTraffics();
            view.showTrafficList(routeTraffics);
        }
    }


    /**
     * A null model does nothing; without network the error is shown and the model is not touched.
     */
    public void reload() {
        if (pageModel != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                pageModel.refresh();
            } else {
                view.showNetworkError();
            }
        }
    }

    /**
     * Copies the item's id, score, select flag, price and duration into the detail query; position
     * and requestType go along unchanged.
     */
    public void openTrafficDetail(Traffic traffic, int position) {
        TrafficDetailQuery query = new TrafficDetailQuery(traffic.getId());
        query.setScore(traffic.getScore());
        query.setIsSelect(traffic.isSelect());
        query.setPrice(traffic.getPrice());
        query.setDur(traffic.getDur());
        view.openDetail(query, position, requestType);
    }


    public void onLoadFinished() {
        refreshViewByStatus();
        view.updateEmptyView();
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels the view's pending work, then broadcasts the current query and logs a fixed message
     * at error level.
     */
    public void postFilterEvent() {
        view.onCancelled();
        TrafficListQuery data = this.query;
        TrafficListQueryEvent<TrafficListQuery> trafficListQueryEvent = new TrafficListQueryEvent<>(data);
        EventBus.getDefault().post(trafficListQueryEvent);
        String className = "com.brimelia";
        String message = "事件已经发送";
        Log.e(className, message);
    }

    public void postSelectDateEvent() {
        view.checkDepartureSort();
        // If the model has no filter yet, this stays null and the event carries null data.
        if (selectDate == null) {
            selectDate = buildSelectDateData();
        }
        SelectDateEvent<SelectDateData, TrafficListQuery> selectDateEvent = new SelectDateEvent<>(selectDate, query);
        EventBus.getDefault().post(selectDateEvent);
    }


    /**
     * Sets the selectDate field as well as returning it, but only when the model has a filter;
     * otherwise it returns null and leaves the field unchanged.
     */
    public SelectDateData buildSelectDateData() {
        TrafficFilterInResult filter = pageModel.getFilter();
        SelectDateData selectDate1 = null;
        if (filter != null) {
            List<DeptDateRange> deptDateRanges = filter.getDeptDateRange();
            selectDate = new SelectDateData();
            selectDate.setDeptDateStr(query.getTrafficFilter().getDeptDate());
            selectDate.setDeptDateRanges(deptDateRanges);
            selectDate1 = selectDate;
        }
        return selectDate1;
    }


    /**
     * Sends the current and default filter lists together; both are null until the first load has
     * finished.
     */
    public void postFilterFragmentEvent() {
        view.checkDurationSort();
        ShowFilterData filterData1 = this.filterData;
        TrafficListQuery query1 = this.query;
        ShowFilterData defaultFilterData = this.defaultFilterData;
        ShowFilterEvent<ShowFilterData, TrafficListQuery> selectDateEvent = new ShowFilterEvent<>(filterData1,
                query1, defaultFilterData);
        EventBus.getDefault().post(selectDateEvent);
    }


    /**
     * Clears old items and restarts at page 0 before reloading; the model receives the same query
     * object.
     */
    public void resetPageAndReload() {
        view.clearAdapter();
        view.showLoading();
        query.setPage(0);
        pageModel.setQuery(query);
        reload();
    }

    /**
     * Uses a compact month-day pattern outside overseas locales and formatMonthDay otherwise; the
     * date is empty when query is null.
     */
    public void updateDateTitle() {
        String date = getDeptDate2();
        String title;
        if (!LocaleUtils.isOverseas()) {
            title = DateUtils.formatCompactDateAs(date, "M月d日");
        } else {
            String formatTypeInput = " ";
            title = DateUtils.formatMonthDay(date, true, formatTypeInput);
        }
        view.setDepartureSortText(title);
    }

    public void updateSortTitle() {
        String title = getSortLabel();
        view.setPriceSortText(title);
    }

    /**
     * Looks up the query's sort code, for example code 4 gives the quicker label; returns an empty
     * string when query is null.
     */
    public String getSortLabel() {
        String title = "";
        if (query != null) {
            int sortTag = query.getTrafficFilter().getSort();
            title = sortLabels.get(sortTag);
            // the ascending price sort is shown as a short symbol
            if (title.equals("Price from low to high")) {
                title = "$-$$";
            }
        }
        return title;
    }

    public String getDeptDate2() {
        String date = "";
        if (query != null) {
            date = query.getTrafficFilter().getDeptDate();
        }
        return date;
    }



    /**
     * Does nothing if the query or model is missing; without network only the error is shown.
     */
    public void loadData() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (this.query == null || pageModel == null) {
                return;
            }
            if (pageModel.hasNextPage()) {
                pageModel.loadNextPage();
            } else {
                // nothing more to load: let the indicators settle briefly, then show the end of the list
                new DelayedRefreshTask(this).execute();
            }
        } else {
            view.showNetworkError();
        }

    }


    /**
     * Rebuilds filterData from the model's current filter and republishes it with the query and
     * default filters; the model must already have a filter.
     */
    public void onEventMainThread(EnabledFlag flag) {
        applyFilterResult(pageModel.getFilter());
        ShowFilterEvent<ShowFilterData, TrafficListQuery> showFilterEvent = new ShowFilterEvent<>(filterData, query, defaultFilterData);
        EventBus.getDefault().post(showFilterEvent);

    }

    public void onEventMainThread(ClickEvent event) {
        view.clearSortChecks();
    }

    /**
     * Every fragment type reloads from page 0, but only the sort and date fragments retitle their
     * buttons first.
     */
    public void onEventMainThread(FragmentTypeEvent event) {
        view.clearSortChecks();
        FragmentType type = event.getFragmentType();
        switch (type) {
            case TRAFFIC_SORT_FRAGMENT:
                updateSortTitle();
                break;
            case TRAFFIC_SELECT_DATE_FRAGMENT:
                updateDateTitle();
                break;
            default:
                break;
        }
        resetPageAndReload();

    }

    /**
     * No reload happens here; the next resetPageAndReload uses the query stored here.
     */
    public void onEventMainThread(SelectDateEvent<SelectDateData, TrafficListQuery> event) {
        this.selectDate = event.getData();
        query = event.getResult();
    }

    public void onEventMainThread(DataUpdateEvent event) {
        // Events from other models are ignored; a matching update shows the list and hides the
        // loading indicator.
        if (event.getModel().equals(pageModel)) {
            showRouteTraffics();
            view.dismissLoading();
            LogUtils.log(Log.DEBUG, getClass(), "date change" + pageModel.getStatus());
        }
    }

    public void onEventMainThread(ModelRefreshEvent event) {
        // Only status changes of this presenter's model update the view.
        if (event.getModel().equals(pageModel)) {
            refreshViewByStatus();
            LogUtils.log(Log.DEBUG, getClass(), "status change" + pageModel.getStatus());
        }
    }

    /**
     * Untouched filter list from the last load, written by FilterLoadCallback and sent alongside
     * filterData in each ShowFilterEvent.
     */
    ShowFilterData defaultFilterData;


}
