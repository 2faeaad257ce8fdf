/*
 * Hosts the traffic filter panel: a primary list of filter categories, a secondary list of the
 * options of the chosen category, and clear, confirm and reset buttons. Data arrives through
 * onEventMainThread, which keeps the received filterData and a separate copy, workingData. Both
 * lists and the item listeners edit only workingData; only confirm copies it back and writes the
 * query. The listeners in this package share the fragment's state through package-private fields,
 * chiefly selectedIndex, the category shown in the secondary list.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.traffic.entity.newapi.ShowFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.ui.newapi.adapter.RangeFilterAdapter;
import com.brimelia.route.traffic.ui.newapi.adapter.TrafficFilterAdapter;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.base.SimpleFragment;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ShowFilterEvent;

import java.util.List;

public class FilterFragment extends SimpleFragment<ShowFilterEvent<ShowFilterData, TrafficListQuery>> {
    ListView primaryList;
    private ListView secondaryList;
    private TextView clearView;
    private TextView confirmView;
    private TextView resetView;
    private LinearLayout footerLayout;

    TrafficFilterAdapter primaryAdapter;
    RangeFilterAdapter secondaryAdapter;
    /**
     * The filter data as received; ConfirmFilterClickListener overwrites its selections on
     * confirm.
     */
    ShowFilterData filterData;
    /**
     * Editable copy of filterData that the panel changes while the user picks options.
     */
    ShowFilterData workingData;
    TrafficListQuery query;
    ShowFilterData selectedData;


    /**
     * 默认的选中的 Idx
     */
    int selectedIndex = 0;

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    private void initViews(View v) {
        footerLayout = (LinearLayout) v.findViewById(R.id.filter_footer_layout);
        primaryList = (ListView) v.findViewById(R.id.filter_list_primary);
        secondaryList = (ListView) v.findViewById(R.id.filter_list_secondary);
        clearView = (TextView) v.findViewById(R.id.tv_clear_selection);
        confirmView = (TextView) v.findViewById(R.id.tv_confirm);
        resetView = (TextView) v.findViewById(R.id.btn_reset);

        resetView.setOnClickListener(new ResetIndexClickListener(this));

        // 防止click up透明到下一层
        footerLayout.setOnClickListener(new NoopClickListener(this));

        confirmView.setOnClickListener(new ConfirmFilterClickListener(this));

        clearView.setOnClickListener(new ClearSelectionClickListener(this));

        // The adapters take whatever workingData holds at view creation, which stays null until
        // the first event. onEventMainThread then passes them the data.
        primaryAdapter = new TrafficFilterAdapter(getActivity(), workingData);
        primaryList.setAdapter(primaryAdapter);
        secondaryAdapter = new RangeFilterAdapter(getActivity(), workingData, primaryAdapter);
        secondaryList.setAdapter(secondaryAdapter);
        primaryList.setOnItemClickListener(new FilterPrimaryItemClickListener(this));
        secondaryList.setOnItemClickListener(new FilterSecondaryItemClickListener(this));
    }

    /**
     * Returns true when no entry is selected, entry 0 included. An empty data list also counts as
     * none selected.
     */
    boolean isNoneSelected(TrafficFilterData trafficFilterData) {
        List<TrafficFilterData.ListData> dataList = trafficFilterData.getData();

        for (TrafficFilterData.ListData list : dataList) {
            if (list.isSelected())
                return false;
        }
        return true;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hotel_filter_layout, container, false);
        initViews(v);
        return v;
    }



    @Override
    public void onEventMainThread(ShowFilterEvent<ShowFilterData, TrafficListQuery> event) {
        query = event.getResult();
        filterData = event.getData();
        selectedData = event.getFilterData();

        // 创建一个拷贝 来保存该用户选中之后的遗留选择框所处的位置
        workingData = JsonUtils.parseObject(JsonUtils.toJsonString(filterData), ShowFilterData.class);
        // The adapters are null until onCreateView has run. If the event comes first, only the
        // fields are set, and initViews picks up workingData when the views are built.
        if (secondaryAdapter != null && workingData != null) {
            secondaryAdapter.setFilterData(workingData, selectedIndex);
        }
        if (primaryAdapter != null && workingData != null) {
            primaryAdapter.setFilterData(workingData, selectedData, selectedIndex);
        }
    }

    @Override
    public String getPageName() {
        return "筛选fragment";
    }
}
