/*
 * Applies a tapped sort option. The adapter item at the tapped position is cast to Integer and
 * stored as the traffic filter's sort, and then a FragmentTypeEvent tagged as the sort fragment is
 * posted.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

import de.greenrobot.event.EventBus;

/**
 * 排序 item 点击事件
 */
class TrafficSortItemListener implements AdapterView.OnItemClickListener {

  final TrafficSortFragment fragment;

  TrafficSortItemListener(TrafficSortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // The unboxing cast throws if the adapter item is not an Integer, or if it is null.
    int sort = (Integer) fragment.adapter.getItem(position);

    //设置排序选项
    fragment.query.getTrafficFilter().setSort(sort);

    FragmentTypeEvent event = new FragmentTypeEvent();

    event.setFragmentType(FragmentType.TRAFFIC_SORT_FRAGMENT);


    EventBus.getDefault().post(event);
  }
}
