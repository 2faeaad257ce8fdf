/*
 * Opens the ticket detail screen for one section when its ticket name is tapped. It passes the
 * ticket name, the seat title joined to its description, and the luggage title joined to its
 * description. The values are read at click time, so the ticket info, its model, and its seat and
 * luggage parts must all be non-null then.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.view.View;

import com.brimelia.route.traffic.entity.newapi.TrafficSection;
import com.brimelia.route.traffic.ui.TrafficDetailAirDialogActivity;

 class TicketDetailClickListener implements View.OnClickListener {
     final TrafficSectionAdapter adapter;
     final TrafficSection section;

     TicketDetailClickListener(final TrafficSectionAdapter adapter, final TrafficSection section) {
      this.adapter = adapter;
      this.section=section;
    }
    @Override
    public void onClick(final View v) {
      TrafficDetailAirDialogActivity.start(adapter.context,
                                           section.getTicketInfo().getTicketInfoModel().getName(),
                                           section.getTicketInfo().getTicketInfoSeat().getTitle()+section.getTicketInfo().getTicketInfoSeat().getDesc(),
                                           section.getTicketInfo().getTicketInfoLuggage().getTitle()+section.getTicketInfo().getTicketInfoLuggage().getDesc());
    }
  }
