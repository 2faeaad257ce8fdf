/*
 * Hosts the hotel list's filter panel: a category list on the left, a value list on the right, and
 * clear, confirm and close buttons. Data arrives through onEventMainThread, which takes the list
 * query, the options data and a shared options object from the event. It then copies the filter
 * data through a JSON round trip and pushes the copy to both adapters. Views and adapters are
 * built in onCreateView, so the event and the view creation may come in either order, and the null
 * checks on the adapters cover an event that arrives first.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.options.HotelOptionsEvent;
import com.brimelia.route.hotel.adapter.FilterAdapter;
import com.brimelia.route.hotel.adapter.OptionAdapter;
import com.brimelia.route.hotel.entity.newapi.HotelFilterShowData;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelOptionsShowData;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.base.SimpleFragment;

/**
 * 酒店列表页筛选fragment
 */
public class HotelScreeningFragment extends SimpleFragment<HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>> {

    private LinearLayout containerLayout;
    private ListView categoryList;
    private ListView valueList;
    private TextView clearView;
    private TextView confirmView;
    private TextView closeView;

    /**
     * Fields without private are package-visible, so the listener classes in this package can
     * reach them.
     */
    HotelListQuery listQuery;
    HotelFilterShowData filterData;
    HotelFilterShowData selectedFilterData;
    FilterAdapter categoryAdapter;
    OptionAdapter valueAdapter;
    private HotelOptionsShowData optionsData;
    HotelOptionsShowData sharedOptionsData;
    private int pendingIndex = 0;

    /**
     * The category index applied to both filter objects on each event; it starts at 0, the first
     * category.
     */
    int selectIndex = 0;

    private AdapterView.OnItemClickListener itemClickListener = new HotelScreeningItemClickListener(
            this);

    private void initViews(View rootView) {
        containerLayout = (LinearLayout) rootView.findViewById(R.id.stay_container);
        categoryList = (ListView) rootView.findViewById(R.id.screening_category_left);
        valueList = (ListView) rootView.findViewById(R.id.screening_category_right);
        clearView = (TextView) rootView.findViewById(R.id.screening_clear_btn);
        confirmView = (TextView) rootView.findViewById(R.id.screening_confirm_btn);
        closeView = (TextView) rootView.findViewById(R.id.option_finish_btn);

        // Built from whatever selectedFilterData and sharedOptionsData hold at this moment, which
        // is null if no event has arrived yet.
        categoryAdapter = new FilterAdapter(getActivity(), selectedFilterData, sharedOptionsData);
        valueAdapter = new OptionAdapter(getActivity(), selectedFilterData);
        categoryList.setAdapter(categoryAdapter);
        valueList.setAdapter(valueAdapter);

        categoryList.setOnItemClickListener(itemClickListener);
        valueList.setOnItemClickListener(itemClickListener);
        clearView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        // Taps on the container go to the same click listener as the buttons.
        containerLayout.setOnClickListener(clickListener);

    }

    /**
     * Field initializers run at construction wherever they appear in the class, so this is already
     * set when onCreateView calls initViews.
     */
    private View.OnClickListener clickListener = new HotelScreeningClickListener(this);

    public static HotelScreeningFragment newInstance() {
        return new HotelScreeningFragment();
    }

    @Override
    public String getPageName() {
        return "酒店列表筛选fragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_screening, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onEventMainThread(HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> event) {
        listQuery = event.getResult();
        optionsData = event.getData();
        filterData = optionsData.getHotelFilterShowData();
        sharedOptionsData = event.getData2();

        //DEEP COPY原实体
        selectedFilterData = JsonUtils.parseObject(JsonUtils.toJsonString(filterData), HotelFilterShowData.class);

        // The original and the copy get the same index, so both start on the same category.
        filterData.setSelectIndex(selectIndex);
        selectedFilterData.setSelectIndex(selectIndex);

        // Null until onCreateView has run; in that case initViews later builds the adapters from
        // the fields set here.
        if (categoryAdapter != null) {
            categoryAdapter.update(selectedFilterData, selectIndex, sharedOptionsData);
        }

        if (valueAdapter != null) {
            valueAdapter.updateData(selectedFilterData, selectIndex);
        }
    }
}
