/*
 * Turns every click into a new, empty ClickEvent posted to the default EventBus, so subscribers
 * learn only that a click happened, not which view was clicked or what state the page is in.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;

import de.greenrobot.event.EventBus;

/**
 * 选择日期页 点击事件
 */
class SelectDateClickListener implements View.OnClickListener {


  final SelectDateFragment fragment;

  SelectDateClickListener(SelectDateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {

    ClickEvent event = new ClickEvent();

    EventBus.getDefault().post(event);
  }
}
