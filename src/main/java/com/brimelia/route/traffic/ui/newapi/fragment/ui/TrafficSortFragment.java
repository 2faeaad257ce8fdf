/*
 * Shows the sort choices for the traffic list and highlights the query's current sort code.
 * onCreateView builds an ordered map from sort codes to labels and hands it to SortAdapter.
 * onEventMainThread reads the sort code from the query's traffic filter and moves the highlight.
 * Row and footer clicks go to TrafficSortItemListener and TrafficSortClickListener.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.ui.newapi.adapter.SortAdapter;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.base.SimpleFragment;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.TrafficListQueryEvent;

import java.util.LinkedHashMap;

public class TrafficSortFragment extends SimpleFragment<TrafficListQueryEvent<TrafficListQuery>> {
    SortAdapter adapter;

    private ListView listView;
    private LinearLayout footerLayout;

    TrafficListQuery query;
    private int sortType;

    /**
     * Insertion order matters, because SortAdapter turns it into row positions.
     */
    private LinkedHashMap<Integer, String> sortOptions;


    public static TrafficSortFragment newInstance() {
        return new TrafficSortFragment();
    }


    /**
     * 初始化 View 相关配置
     */
    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.traffic_list_view);
        footerLayout = (LinearLayout) v.findViewById(R.id.ll_option_select);
        // Unless an event arrived first, sortType is still 0, so the row for code 0 starts
        // highlighted.
        adapter = new SortAdapter(getActivity(), sortOptions, sortType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrafficSortItemListener(this));
        // for blocking click up event
        footerLayout.setOnClickListener(new TrafficSortClickListener(this));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 初始化 sortOptions
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vertical_list_with_background, container, false);
        // The put order fixes the rows. Positions 0 to 2 (codes 4, 0, 2) get the single-label
        // layout, and positions 3 to 6 (codes 8, 9, 6, 7) get the two-text layout whose texts
        // SortDualHolder picks by position. Reordering these puts changes which text appears
        // beside which code.
        sortOptions = new LinkedHashMap<>();
        sortOptions.put(4, getString(R.string.traffic_start_recommend));
        sortOptions.put(0, getString(R.string.traffic_start_price_less));
        sortOptions.put(2, getString(R.string.traffic_start_price_more));
        sortOptions.put(8, getString(R.string.traffic_start_dept_first));
        sortOptions.put(9, getString(R.string.traffic_start_dept_last));
        sortOptions.put(6, getString(R.string.traffic_start_arr_first));
        sortOptions.put(7, getString(R.string.traffic_start_arr_last));
        initViews(v);
        return v;
    }



    @Override
    public void onEventMainThread(TrafficListQueryEvent<TrafficListQuery> event) {
        query = event.getData();
        // The query and its traffic filter must be non-null here. Before onCreateView the code is
        // only stored, and initViews passes it to the new adapter.
        sortType = query.getTrafficFilter().getSort();
        if (adapter != null) {
            adapter.setSelectedValue(sortType);
        }
        Log.e("com.brimelia", "TrafficSortFragment已onEventMainThread完毕");
    }

    @Override
    public String getPageName() {
        return "智能排序Fragment";
    }
}
