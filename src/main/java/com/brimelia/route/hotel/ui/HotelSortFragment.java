/*
 * Shows the hotel list's sort options in a list with a finish button. onCreate reads the
 * "isSpotArranged" flag from the arguments, and onCreateView builds the list and its adapter.
 * onEventMainThread takes the query and the options data from the event and gives the adapter a
 * JSON round-trip copy of the sort entries, not the options data's own list.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.options.HotelOptionsEvent;
import com.brimelia.route.hotel.adapter.HotelSortAdapter;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelListSortData;
import com.brimelia.route.hotel.entity.newapi.HotelOptionsShowData;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.base.SimpleFragment;

import java.util.List;

/**
 * 酒店列表排序fragment
 */
public class HotelSortFragment extends SimpleFragment<HotelOptionsEvent<HotelOptionsShowData, HotelListQuery>> {

    private ListView sortList;
    private TextView confirmView;

    HotelListQuery listQuery;
    HotelSortAdapter sortAdapter;
    private List<HotelListSortData> sortItems;
    HotelOptionsShowData optionsData;
    private List<HotelListSortData> sortResults;

    private int selectedIndex = 0;
    /**
     * Stays false when the fragment has no arguments or no "isSpotArranged" entry.
     */
    private boolean spotArranged;

    private void initViews(View rootView) {
        sortList = (ListView) rootView.findViewById(R.id.sort_poi_list);
        confirmView = (TextView) rootView.findViewById(R.id.option_finish_btn);

        // sortItems is null here unless an event arrived before the view was created.
        sortAdapter = new HotelSortAdapter(getActivity(), sortItems);
        sortList.setAdapter(sortAdapter);
        sortList.setOnItemClickListener(new HotelSortItemClickListener(this));
        confirmView.setOnClickListener(new HotelSortClickListener(this));
    }

    public static HotelSortFragment newInstance() {
        return new HotelSortFragment();
    }

    @Override
    public String getPageName() {
        return "酒店列表页排序fragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            spotArranged = getArguments().getBoolean("isSpotArranged");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_sort, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onEventMainThread(HotelOptionsEvent<HotelOptionsShowData, HotelListQuery> event) {
        optionsData = event.getData();
        sortItems = optionsData.getHotelListSorts();

        listQuery = event.getResult();
        // The round trip builds new objects, so the adapter works on entries separate from those
        // held by optionsData.
        sortResults = JsonUtils.parseArray(JsonUtils.toJsonString(sortItems), HotelListSortData.class);
        // Null before onCreateView; the copy is then kept only in sortResults and is not shown by
        // this call.
        if (sortAdapter != null) {
            sortAdapter.setItems(sortResults);
        }
    }
}
