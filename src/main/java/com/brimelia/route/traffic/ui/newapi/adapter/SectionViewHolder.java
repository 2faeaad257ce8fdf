/*
 * Binds one TrafficSection into a row: the route, the departure and arrival dates, times and
 * names, carrier and number, the transfer wait before the next section, the mode icon and seat
 * type, the ticket name and the trip length. It reads shared state from TrafficSectionAdapter.
 * That state is the ticket list with ticketIndexes to find the owning ticket's mode, the seat name
 * maps, the row count and the next section. bind therefore needs a position that indexes the
 * adapter's own list. Time strings have their first nine characters skipped, and durations are
 * whole seconds.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.global.TrafficNodeInfo;
import com.brimelia.route.traffic.entity.newapi.TicketInfoModel;
import com.brimelia.route.traffic.entity.newapi.TrafficSection;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Caches one row's views. A view hidden for one section is shown again when a recycled row binds
 * a section that has its data.
 */
class SectionViewHolder {
     final TrafficSectionAdapter adapter;
     TextView      departureDateView;
     TextView      arrivalDateView;
     TextView      departureTimeView;
     ImageView     modeIcon;
     TextView      arrivalTimeView;
     TextView      departureNameView;
     TextView      ticketNameView;
     TextView      arrivalNameView;
     TextView      flightNumberView;
     TextView      seatTypeView;
     TextView      durationView;
     TextView      transferView;
     LinearLayout  transferLayout;
     TextView      routeView;
     TextView      ticketTagView;
     LinearLayout  ticketLayout;

     /**
      * Looks up every child view once per inflated row, and the adapter keeps this holder in the
      * row's tag for reuse.
      */
     public SectionViewHolder(TrafficSectionAdapter adapter, View view) {
         this.adapter = adapter;
         departureDateView = (TextView) view.findViewById(R.id.departureDateView);
         arrivalDateView = (TextView) view.findViewById(R.id.arrivalDateView);
         departureTimeView = (TextView) view.findViewById(R.id.departureTimeView);
         modeIcon = (ImageView) view.findViewById(R.id.modeIcon);
         arrivalTimeView = (TextView) view.findViewById(R.id.arrivalTimeView);
         departureNameView = (TextView) view.findViewById(R.id.departureNameView);
         ticketNameView = (TextView) view.findViewById(R.id.ticketNameView);
         arrivalNameView = (TextView) view.findViewById(R.id.arrivalNameView);
         flightNumberView = (TextView) view.findViewById(R.id.flightNumberView);
         seatTypeView = (TextView) view.findViewById(R.id.seatTypeView);
         durationView = (TextView) view.findViewById(R.id.durationView);
         transferView = (TextView) view.findViewById(R.id.transferView);
         transferLayout = (LinearLayout) view.findViewById(R.id.transferLayout);
         routeView = (TextView) view.findViewById(R.id.routeView);
         ticketTagView = (TextView) view.findViewById(R.id.ticketTagView);
         ticketLayout = (LinearLayout) view.findViewById(R.id.ticketLayout);
     }

     public void bind(TrafficSection section, int position) {
         TrafficNodeInfo dept = section.getDept();
         TrafficNodeInfo dest = section.getDest();
         // route
         if (dept.getCity() != null && dest.getCity() != null) {
             routeView.setVisibility(View.VISIBLE);
             routeView.setText(dept.getCity() + " - " + dest.getCity());
         } else {
             routeView.setVisibility(View.GONE);
         }

         // departure
         Date time = dept.getTimeAsData();
         boolean isOverSeas = LocaleUtils.isOverseas();
         String date = "";
         if (!isOverSeas) {

             date = new SimpleDateFormat("MM.dd").format(time);
         } else {
             date = DateUtils.formatMonthDay(DateUtils.formatDate("yyyyMMdd", time), true, ". ");
         }
         // "MM.dd" always yields five characters, so only the overseas formatter can leave the
         // string empty and hide the date view.
         if (!date.equals("")) {
             departureDateView.setVisibility(View.VISIBLE);
             departureDateView.setText(date);
         } else {
             departureDateView.setVisibility(View.GONE);
         }

         if (dept.getTime() != null) {
             departureTimeView.setVisibility(View.VISIBLE);
             // substring(9) skips the first nine characters, so the time string must be at least
             // nine characters long or this throws StringIndexOutOfBoundsException.
             departureTimeView.setText(dept.getTime().substring(9));
         } else {
             departureTimeView.setVisibility(View.GONE);
         }
         if (dept.getName() != null && !dept.getName().equals("")) {
             departureNameView.setVisibility(View.VISIBLE);
             departureNameView.setText(dept.getName());
         } else {
             departureNameView.setVisibility(View.GONE);
         }
         // flightNumber
         String corp = "";
         String corpNo = "";
         if (section.getCorp() != null) {
             corp = section.getCorp() + " ";
         }
         if (section.getNo() != null) {
             corpNo = section.getNo();
         }
         flightNumberView.setVisibility(View.VISIBLE);
         flightNumberView.setText(corp + corpNo);

         // arrival
         Date atime = dest.getTimeAsData();
         String adate = "";
         if (!isOverSeas) {

             adate = new SimpleDateFormat("MM.dd").format(atime);
         } else {
             adate = DateUtils.formatMonthDay(DateUtils.formatDate("yyyyMMdd", atime), true, ". ");
         }
         if (!adate.equals("")) {
             arrivalDateView.setVisibility(View.VISIBLE);
             arrivalDateView.setText(adate);
         } else {
             arrivalDateView.setVisibility(View.GONE);
         }

         // Same nine-character skip as the departure time, but here an empty string is also
         // treated as missing.
         if (dest.getTime() != null && !dest.getTime().equals("")) {
             arrivalTimeView.setVisibility(View.VISIBLE);
             arrivalTimeView.setText(dest.getTime().substring(9));
         } else {
             arrivalTimeView.setVisibility(View.GONE);
         }
         if (dest.getName() != null && !dest.getName().equals("")) {
             arrivalNameView.setVisibility(View.VISIBLE);
             arrivalNameView.setText(dest.getName());
         } else {
             arrivalNameView.setVisibility(View.GONE);
         }
         // The last row has no following section, so its transfer block is made INVISIBLE, which
         // keeps its space in the layout.
         if (position == adapter.getCount() - 1) {
             // last item
             transferLayout.setVisibility(View.INVISIBLE);
         } else {
             transferLayout.setVisibility(View.VISIBLE);
             // getTransTime() is in seconds and is split into whole hours and leftover minutes,
             // dropping the seconds. 5400 gives "1h30m", 7200 gives "2h", 2700 gives "45min" and
             // 30 gives "0min".
             int TansferTime = section.getTransTime();
             int h = Integer.valueOf(TansferTime) / 3600;
             int m = (Integer.valueOf(TansferTime) - h * 3600) / 60;
             String str = "";
             if (h > 0 && m > 0) {
                 str = String.valueOf(h) + "h" + String.valueOf(m) + "m";
             } else if (h > 0 && m == 0) {
                 str = String.valueOf(h) + "h";
             } else {
                 str = String.valueOf(m) + "min";
             }
             // The text reads the arrival city, the localized wait label and the wait length,
             // separated by spaces.
             String transferTime = adapter.context.getString(R.string.createOrder_wait_transfer);
             transferView.setText(dest.getCity() + " " + transferTime + " " + str);
         }

         // Covers the same rows as the else branch above. The next section comes from the adapter,
         // so position + 1 must be a valid index there.
         if (position < adapter.getCount() - 1) {
             TrafficSection nextSection = (TrafficSection) adapter.getItem(position + 1);
             // 判断相邻段机场是否切换
             TrafficNodeInfo curDest = dest;
             TrafficNodeInfo nextDept = nextSection.getDept();
             // The same station name on both sides of a transfer picks a different background from
             // a change of station. A null arrival name counts as a change of station.
             if (curDest.getName() != null && curDest.getName().equals(nextDept.getName())) {
                 transferView.setBackgroundResource(R.drawable.bg_traffic_booking_correct1);
             } else {
                 transferView.setBackgroundResource(R.drawable.bg_traffic_booking_correct2);
             }
         }
         // The tag is hidden first, and only the flight and train ticket branches below may show
         // it again.
         ticketTagView.setVisibility(View.GONE);
         // The mode comes from the ticket that owns this section, found through
         // ticketIndexes[position], and getMode() must not be null. Flight and train seat codes
         // are translated through the adapter's maps, and an unknown code hides the seat view. Bus
         // seat text is shown as given. Any other mode gets the hotel icon and no seat type.
         if (adapter.tickets.get(adapter.ticketIndexes[position]).getMode().equals("flight")) {
             modeIcon.setImageResource(R.drawable.icon_traffic_booking_flight_ta);
             String seatType = adapter.flightSeatNames.get(section.getSeatType());
             if (seatType == null) {
                 seatTypeView.setVisibility(View.GONE);
             } else {
                 seatTypeView.setVisibility(View.VISIBLE);
                 seatTypeView.setText(seatType);
             }
         } else if (adapter.tickets.get(adapter.ticketIndexes[position]).getMode().equals("train")) {
             modeIcon.setImageResource(R.drawable.icon_traffic_booking_trains_ta);
             String seatType = adapter.trainSeatNames.get(section.getSeatType());
             if (seatType == null) {
                 seatTypeView.setVisibility(View.GONE);
             } else {
                 seatTypeView.setVisibility(View.VISIBLE);
                 seatTypeView.setText(seatType);
             }
         } else if (adapter.tickets.get(adapter.ticketIndexes[position]).getMode().equals("bus")) {
             modeIcon.setImageResource(R.drawable.icon_traffic_booking_bus_ta);
             String seatType = section.getSeatType();
             if (seatType == null) {
                 seatTypeView.setVisibility(View.GONE);
             } else {
                 seatTypeView.setVisibility(View.VISIBLE);
                 seatTypeView.setText(seatType);
             }
         } else {
             seatTypeView.setVisibility(View.GONE);
             modeIcon.setImageResource(R.drawable.book_hotel);
         }
         // The ticket block shows only when the section has ticket info with a model. A name equal
         // to the literal "NULL" counts as missing and hides both name and tag.
         if (section.getTicketInfo() != null && section.getTicketInfo().getTicketInfoModel() != null) {
             ticketLayout.setVisibility(View.VISIBLE);
             TicketInfoModel ticketInfoModel = section.getTicketInfo().getTicketInfoModel();
             if (ticketInfoModel.getName() != null && !ticketInfoModel.getName().equals("NULL")) {
                 // These branches test seatTypeView as the seat code above just left it, so that
                 // code must stay before this block. The ticket name shows alone when no seat type
                 // is shown, and with the tag when one is.
                 if (adapter.tickets.get(adapter.ticketIndexes[position]).getMode().equals("flight")) {
                     if (ticketInfoModel.getName().equals("") || ticketInfoModel.getName() == null) {
                         ticketNameView.setVisibility(View.GONE);
                         ticketTagView.setVisibility(View.GONE);
                     } else if (seatTypeView.getText().equals("") || seatTypeView.getVisibility() == View.GONE) {
                         // 座位类型为空时
                         ticketTagView.setVisibility(View.GONE);
                         ticketNameView.setVisibility(View.VISIBLE);
                         ticketNameView.setText(ticketInfoModel.getName());
                     } else {
                         ticketTagView.setVisibility(View.VISIBLE);
                         ticketNameView.setVisibility(View.VISIBLE);
                         ticketNameView.setText(ticketInfoModel.getName());
                     }
                 } else if (adapter.tickets.get(adapter.ticketIndexes[position]).getMode().equals("train")) {
                     // 火车
                     if (ticketInfoModel.getName().equals("") || ticketInfoModel.getName() == null) {
                         ticketNameView.setVisibility(View.GONE);
                         ticketTagView.setVisibility(View.GONE);
                     } else if (seatTypeView.getText().equals("") || seatTypeView.getVisibility() == View.GONE) {
                         // 座位类型为空时
                         ticketTagView.setVisibility(View.GONE);
                         ticketNameView.setVisibility(View.VISIBLE);
                         ticketNameView.setText(ticketInfoModel.getName());
                     } else {
                         ticketTagView.setVisibility(View.VISIBLE);
                         ticketNameView.setVisibility(View.VISIBLE);
                         ticketNameView.setText(ticketInfoModel.getName());
                     }
                 }
             } else {
                 ticketNameView.setVisibility(View.GONE);
                 ticketTagView.setVisibility(View.GONE);
             }
         } else {
             ticketLayout.setVisibility(View.GONE);
         }
         // getDur() must be a decimal string of seconds or parseInt throws NumberFormatException.
         // It is split like the transfer wait, so 3660 gives "1h1m" and 59 gives "0min".
         int Timelen = Integer.parseInt(section.getDur());
         int h = Integer.valueOf(Timelen) / 3600;
         int m = (Integer.valueOf(Timelen) - h * 3600) / 60;
         String str = "";
         if (h > 0 && m > 0) {
             str = String.valueOf(h) + "h" + String.valueOf(m) + "m";
         } else if (h > 0 && m == 0) {
             str = String.valueOf(h) + "h";
         } else {
             str = String.valueOf(m) + "min";
         }
         durationView.setText(str);
     }

 }
