/*
 * Connects the hotel list screen to its model and drives the view. It creates a HotelListCallback
 * as the loader; loaded results flow back through it into priceMin, priceMax and cachedOptions,
 * and then through ResultRunnable into the options and image URL parts. Model status and data
 * changes arrive on the default EventBus, and only those from this presenter's own loader are
 * acted on. Tab actions post a HotelOptionsEvent carrying options, query and cachedOptions, which
 * needs updateOptions to have run first. Event methods fire only between register and unregister.
 */
package com.brimelia.route.hotel.presenter;

import android.content.Context;

import com.brimelia.R;
import com.brimelia.net.NetworkUtils;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.HotelListModel;
import com.brimelia.route.hotel.entity.newapi.HotelCheckBoxTypePrice;
import com.brimelia.route.hotel.entity.newapi.HotelFilterData;
import com.brimelia.route.hotel.entity.newapi.HotelFilterShowData;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelListResult;
import com.brimelia.route.hotel.entity.newapi.HotelListSortData;
import com.brimelia.route.hotel.entity.newapi.HotelOptionsShowData;
import com.brimelia.route.hotel.entity.newapi.HotelTypePriceShowData;
import com.brimelia.route.hotel.options.HotelOptionsEvent;
import com.brimelia.route.hotel.ui.HotelListView;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.EnabledFlag;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

import common.model.DataUpdateEvent;
import common.model.ModelRefreshEvent;
import telvalix.model.pagemodel.PageModelStatus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HotelListPresenter {

    HotelListView view;

    /**
     * Created in the constructor as a HotelListCallback, so its load callback writes straight back
     * into this presenter.
     */
    private HotelListModel loader;

    private Context context;

    private final EventBus eventBus;

    private HotelListQuery query;

    private HotelListResult result;

    /**
     * Null until updateOptions runs. The show methods and the EnabledFlag handler post nothing
     * while it is null, and getSortTitle needs it set.
     */
    private HotelOptionsShowData options;

    // 构造后价格刷选初始数据
    HotelOptionsShowData cachedOptions;

    /**
     * Price bounds from the last server filter, read by buildOptions; both are 0 until a result
     * arrives.
     */
    int priceMin;
    int priceMax;

    public HotelListPresenter(HotelListView view, HotelListQuery query, Context context) {
        super();
        this.view = view;
        this.context = context;
        this.query = query;
        this.loader = new HotelListCallback(this, query);
        this.eventBus = EventBus.getDefault();
    }

    final void  setImageParts(String prefix, String suffix) {
          view.filterHotels(prefix, suffix);
    }

    /**
     * 根据Model状态更新ui
     */
    private void updateViewByStatus() {
        // Statuses other than Nor, Error and Refresh leave the view unchanged.
        PageModelStatus status = loader.getStatus();
        switch (status) {
            case Nor:
                view.dismissLoading();
                view.updateEmptyView();
                break;
            case Error:
                view.dismissLoading();
                view.updateEmptyView();
                view.showRequestError();
                break;
            case Refresh:
                view.onLoadStart();
                break;
        }
    }

    /**
     * 从Model加载数据
     */
    private void loadResult() {
        // Takes the result from the loader's cache under this key rather than from the event, and
        // keeps it in the result field.
        result = (HotelListResult) loader.getCachedData("HotelListResult");
        view.onHotelsLoaded(result);
    }

    /**
     * 构造ui筛选数据
     */
    final HotelOptionsShowData buildOptions() {
        // Each call parses the three JSON string resources afresh, so every call returns a new
        // options object built from the resources plus the current price bounds.
        String sortConfigString = this.context.getResources().getString(R.string.hotel_list_sort);

        String filterConfigString = this.context.getResources().getString(R.string.hotel_list_screening_data);
        String priceConfigString = this.context.getResources().getString(R.string.hotel_list_type_price_str);
        List<HotelFilterData> filterList = JsonUtils.parseArray(filterConfigString, HotelFilterData.class);
        List<HotelListSortData> sortList = JsonUtils.parseArray(sortConfigString, HotelListSortData.class);
        List<HotelCheckBoxTypePrice> priceList = JsonUtils.parseArray(priceConfigString, HotelCheckBoxTypePrice.class);
        HotelTypePriceShowData dirtPrice = new HotelTypePriceShowData(priceList);
        HotelFilterShowData dirtFilter = new HotelFilterShowData(filterList);
        // 从服务器端数据获取的数据
        dirtPrice.setPriceMax(priceMax);
        dirtPrice.setPriceMin(priceMin);
        return new HotelOptionsShowData(sortList, dirtFilter, dirtPrice);
    }

    /**
     * Does nothing when there is no loader; reload calls it as its last step, after the query has
     * been reset.
     */
    public void cancel() {
        if (loader != null) {
            loader.refresh();
        }
    }

    public void refreshView() {
        updateViewByStatus();
        view.onLoadEmpty();
    }

    /**
     * Must be called before the onEventMainThread methods can receive anything. Pair it with
     * unregister so the bus stops holding this presenter.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the shown hotels and resets to page 0 before the loader gets the query, so the next
     * load starts from the first page.
     */
    public void reload() {
        view.clearHotels();
        query.setPage(0);
        loader.setQuery(query);
        cancel();
    }

    public void load() {
        // A loader that has already loaded restores its cache; otherwise LoadTask only updates the
        // view after a short delay.
        if (loader.isLoaded()) {
            loader.restoreCache();
        } else {

            new LoadTask(this).execute();
        }
    }

    public void updateOptions() {
        // Rebuilds options from the resources and current price bounds, then puts the selected
        // sort title on the first tab.
        options = buildOptions();
        view.setFirstCheckText(getSortTitle());
    }

    public void showFilter() {
        // The three show methods differ only in which tab the view marks before posting the same
        // HotelOptionsEvent.
        view.checkSecond();
        if ((options != null) & (query != null)) {
            HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> optionsEvent = new HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>(options, query, cachedOptions);
            eventBus.post(optionsEvent);
        }
    }

    public void showSelectPrice() {
        view.checkThird();
        if ((options != null) & (query != null)) {
            HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> optionsEvent = new HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>(options, query, cachedOptions);
            eventBus.post(optionsEvent);
        }
    }

    public void showSort() {
        view.onCancelled();
        if ((options != null) & (query != null)) {
            HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> optionsEvent = new HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>(options, query, cachedOptions);
            eventBus.post(optionsEvent);
        }
    }

    public String getSortTitle() {
        return options.getSelectSortTitle();
    }

    public void onEventMainThread(EnabledFlag event) {
        // Rebuilds options first, so the event is posted whenever query is set.
        updateOptions();
        if ((options != null) & (query != null)) {
            HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> optionsEvent = new HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>(options, query, cachedOptions);
            eventBus.post(optionsEvent);
        }
    }

    public void onEventMainThread(ClickEvent event) {
        view.uncheckAll();
    }

    public void onEventMainThread(FragmentTypeEvent event) {
        // Without a network connection nothing is reloaded and the view shows the no-hotel
        // message. With one, a sort fragment event also refreshes the first tab's title before the
        // reload.
        view.uncheckAll();
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (isConnected) {
            FragmentType type = event.getFragmentType();
            switch (type) {
                case HOTEL_SORT_FRAGMENT:
                    view.setFirstCheckText(getSortTitle());
                    break;
            }
            reload();
        } else {
            view.showNoHotelMessage();
        }
    }


    public void onEventMainThread(DataUpdateEvent event) {
        // Events from other models on the shared bus are ignored.
        if (event.getModel().equals(loader)) {
            loadResult();
            view.refreshList();
        }
    }

    public void onEventMainThread(ModelRefreshEvent event) {
        // Only this loader's status changes update the loading, empty and error views.
        if (event.getModel().equals(loader)) {
            updateViewByStatus();
        }
    }
}
