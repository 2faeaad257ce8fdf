/*
 * Handles a tap on a date row. It takes the label at the tapped position from the fragment's date
 * labels and writes it into both the query's traffic filter and the fragment's date data. It then
 * posts a FragmentTypeEvent tagged as the date-selection fragment.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

import de.greenrobot.event.EventBus;

/**
 * 选择日期 item 点击事件
 */
class SelectDateItemListener implements AdapterView.OnItemClickListener {

  final SelectDateFragment fragment;

  SelectDateItemListener(SelectDateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    String date = fragment.dateLabels.get(position);

    fragment.query.getTrafficFilter().setDeptDate(date);

    fragment.dateData.setDeptDateStr(date);

    // The event is posted only after both stores hold the new date, so any subscriber that reads
    // them sees the choice.
    FragmentTypeEvent event = new FragmentTypeEvent();

    event.setFragmentType(FragmentType.TRAFFIC_SELECT_DATE_FRAGMENT);

    EventBus.getDefault().post(event);

  }
}
