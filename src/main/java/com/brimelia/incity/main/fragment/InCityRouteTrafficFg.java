/*
 * Shows one route's traffic sections as a list. The arguments carry the route as JSON under
 * trafficBean and its index under pos. onCreateView keeps the inflated root for findViewInRoot,
 * then onActivityCreated parses the JSON, adds a header row showing the index and hands the
 * sections to the adapter. A missing bundle, missing JSON or failed parse shows a short toast and
 * leaves the list without an adapter.
 */
package com.brimelia.incity.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.InCityRouteTrafficBean;
import com.brimelia.incity.bean.resbean.InCityRouteTrafficSection;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.util.JsonUtil;

import java.util.ArrayList;

public class InCityRouteTrafficFg extends Fragment {
    RecyclerView recyclerView;
    RouteTrafficAdapter adapter;
    InCityRouteTrafficBean trafficBean;
    int position;
    View rootView;

    /**
     * Reads the root stored by onCreateView, so it works only after that has run.
     */
    private View findViewInRoot(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            Toast.makeText(getContext(), "bundle == null", Toast.LENGTH_SHORT).show();
            return;
        }
        String json = bundle.getString("trafficBean");
        if (json == null) {
            Toast.makeText(getContext(), "json == null", Toast.LENGTH_SHORT).show();
            return;
        }
        // Bundle.getInt returns 0 when pos is absent.
        position = bundle.getInt("pos");
        Logger.log("json!=null");
        trafficBean = JsonUtil.parseBean(json, InCityRouteTrafficBean.class);
        if (trafficBean == null) {
            Toast.makeText(getContext(), "trafficBean == null", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> datas = new ArrayList<>();
        // Assumes that a parsed bean always has a detail with a section list.
        for (InCityRouteTrafficSection section : trafficBean.getDetail()
                                                            .getSection()) {
            datas.add(section.getDesc());
        }
        recyclerView = (RecyclerView) findViewInRoot(R.id.traffic_list);
        adapter = new RouteTrafficAdapter(this);
        // A platform single-line list item inflated with a null parent, so no layout params from
        // the list apply to it; it shows the position as the list header.
        TextView textView = (TextView) LayoutInflater.from(getContext())
                                                     .inflate(android.R.layout.simple_list_item_1, null);
        textView.setText(" pos  :" + position);
        adapter.addHeader(new RouteTrafficViewHolder(this, textView));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setSections(trafficBean.getDetail()
                                       .getSection());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_incity_route_traffic, container, false);
        return rootView;
    }
}
