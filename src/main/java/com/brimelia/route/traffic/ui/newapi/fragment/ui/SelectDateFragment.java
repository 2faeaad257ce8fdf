/*
 * Shows a list of departure dates with one marked as selected. onEventMainThread takes a
 * SelectDateData and a query, turns each date range into its date string, and keeps the data's
 * selected index. Row and footer clicks go to SelectDateItemListener and SelectDateClickListener,
 * which both receive this fragment.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.route.traffic.entity.newapi.DeptDateRange;
import com.brimelia.route.traffic.entity.newapi.SelectDateData;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.ui.newapi.adapter.DateListAdapter;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.base.SimpleFragment;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.SelectDateEvent;

import java.util.ArrayList;
import java.util.List;

public class SelectDateFragment extends SimpleFragment<SelectDateEvent<SelectDateData, TrafficListQuery>> {

    private ListView listView;
    private LinearLayout footerLayout;
    private DateListAdapter adapter;


    SelectDateData dateData;

    /**
     * Date strings in the same order as the ranges, so a list position equals a range index.
     */
    List<String> dateLabels;

    private int selectedIndex;

    TrafficListQuery query;

    public static SelectDateFragment newInstance() {
        return new SelectDateFragment();
    }


    private void initViews(View v) {
        listView = (ListView)v.findViewById(R.id.filter_list);
        footerLayout = (LinearLayout)v.findViewById(R.id.ll_option_select);
        // At view creation dateLabels is null unless an event has already arrived, and the adapter
        // shows a null list as zero rows.
        adapter = new DateListAdapter(getActivity(), dateLabels, selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectDateItemListener(this));
        // for blocking click up event
        footerLayout.setOnClickListener(new SelectDateClickListener(this));
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hotel_select_date_layout, container, false);
        initViews(v);
        return v;
    }


    @Override
    public void onEventMainThread(SelectDateEvent<SelectDateData, TrafficListQuery> event) {
        this.dateData = event.getData();
        this.query = event.getResult();
        // dateData and its range list must be non-null here, since both are used without checks.
        List<DeptDateRange> dateRanges = dateData.getDeptDateRanges();
        this.selectedIndex = dateData.getSelectIndex();

        // A new list is made here, and the adapter keeps the list it was given, so an existing
        // adapter is replaced with one built on the new list.
        dateLabels = new ArrayList<>();
        for (int i = 0; i < dateRanges.size(); i++) {
            String dateRange = dateRanges.get(i).getDate();
            dateLabels.add(dateRange);
        }

        // If the views do not exist yet, only the fields are updated, and initViews later builds
        // the adapter from them.
        if (adapter != null) {
            adapter = new DateListAdapter(getActivity(), dateLabels, selectedIndex);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public String getPageName() {
        return "选择日期fragment";
    }
}
