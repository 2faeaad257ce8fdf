/*
 * Forwards each click on the sort page as a fresh, empty ClickEvent posted to the default
 * EventBus; the event carries no view or sort state, only the fact that a click happened.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;

import de.greenrobot.event.EventBus;

/**
 * 排序页 点击事件
 */
class TrafficSortClickListener implements View.OnClickListener {


  final TrafficSortFragment fragment;

  TrafficSortClickListener(TrafficSortFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {

    ClickEvent event = new ClickEvent();

    EventBus.getDefault().post(event);
  }
}
