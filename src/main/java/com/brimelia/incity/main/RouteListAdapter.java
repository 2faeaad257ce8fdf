/*
 * Lists one row per route on the route detail screen, reading rows from activity.routeItems. Each
 * row shows only the parts its summary flags allow: an overview header, traffic, hotel, and at
 * most one of two plan buttons. The bound position is stored as each button's tag and read on
 * click as the route index into TripHolder.session, so row order must match route order. A plan
 * button opens either the planning screen or the planned detail for that route.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.base.HeaderFooterAdapter;
import com.brimelia.incity.main.summary.RouteSummary;

import java.util.ArrayList;

public class RouteListAdapter extends HeaderFooterAdapter implements
		View.OnClickListener {

	final RouteDetailActivity activity;

	public RouteListAdapter(RouteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getDataCount() {
		// The last element of routeItems is never bound as a data row. For 3 summaries, 2 rows
		// show; an empty list yields -1.
		return activity.routeItems.size() - 1;
	}

	@Override
	public int getDataItemViewType(int position) {
		// All data rows share one view type and one layout.
		return 0;
	}

	@Override
	protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int i) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.brimelia_incity_itinerary_list_item, parent, false);
		return new RouteViewHolder(view);
	}

	@Override
	protected void bindDataViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		RouteViewHolder viewHolder = (RouteViewHolder) holder;
		final RouteSummary summary = activity.routeItems.get(position);
		viewHolder.headerView.setVisibility(summary.isChecked() ? View.VISIBLE
				: View.GONE);
		viewHolder.headerView.setClickable(false);
		// The header is set to take no clicks.
		viewHolder.headerView.setEnabled(false);
		viewHolder.hotelButton
				.setVisibility(summary.isSelected() ? View.VISIBLE : View.GONE);
		// A plan button shows only when the summary is enabled and its position matches. Position
		// 0 shows btn_plan_0, position 1 shows btn_plan_1, and any other position shows neither.
		viewHolder.planButtons[0].setVisibility(summary.isEnabled() ? (summary
				.getPosition() == 0 ? View.VISIBLE : View.GONE) : View.GONE);
		viewHolder.planButtons[1].setVisibility(summary.isEnabled() ? (1 == summary
				.getPosition() ? View.VISIBLE : View.GONE) : View.GONE);
		viewHolder.trafficButton.setVisibility(summary.isVisible() ? View.VISIBLE
				: View.GONE);
		// Text is set only for visible parts, so a recycled holder keeps older text in its hidden
		// parts.
		if (summary.isChecked()) {
			viewHolder.overviewTitle.setText(summary.getTitle());
			viewHolder.overviewText.setText(summary.getDayLabel());
		}

		if (summary.isVisible()) {
			viewHolder.titleText.setText(summary.getTimeRange());
			viewHolder.subtitleText.setText(summary.getTrafficRoute());
			viewHolder.timeText.setText(summary.getCorp2());
			viewHolder.noteText.setText(summary.getPrice2());
			viewHolder.trafficButton.setTag(position);
			viewHolder.trafficButton.setOnClickListener(this);
		}
		
		if (summary.isSelected()) {
			viewHolder.hotelText.setText(summary.getHotelName());
			viewHolder.hotelButton.setTag(position);
			viewHolder.hotelButton.setOnClickListener(this);
		}
		
		viewHolder.hotelButton.setOnClickListener(this);
		viewHolder.trafficButton.setOnClickListener(this);
		viewHolder.planButtons[0].setTag(position);
		viewHolder.planButtons[0].setOnClickListener(this);
		viewHolder.planButtons[1].setTag(position);
		viewHolder.planButtons[1].setOnClickListener(this);
	}

	/**
	 * One request code is used for every plan launch from this adapter.
	 */
	int requestCode = 1;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_hotel: {
			Integer tag = (Integer) view.getTag();
			Route session = TripHolder.session.getRoute().get(tag);
			ArrayList<RouteHotel> bean = (ArrayList<RouteHotel>) session
					.getHotel();
			break;
		}
		case R.id.btn_traffic: {
			Integer tag = (Integer) view.getTag();
			Route ss = TripHolder.session.getRoute().get(tag);
			ss.getTraffic();
			break;
		}
			
		case R.id.btn_plan_0:
		case R.id.btn_plan_1:
			View which = view;
			Integer ridx = (Integer) which.getTag();
			Class<? extends Activity> planClass = null;
			boolean hasPlanned = false;
			// btn_plan_1 opens InCityDetail with has_planned true; btn_plan_0 opens
			// InCityPlanTravel with has_planned false. For the row at position 2, ridx 2 is sent
			// either way.
			if (which.getId() == R.id.btn_plan_1) {
				hasPlanned = true;
				planClass = InCityDetail.class;
			} else {
				planClass = InCityPlanTravel.class;
			}
			Intent detail = new Intent(activity, planClass);
			detail.putExtra("ridx", ridx);
			detail.putExtra("has_planned", hasPlanned);
			activity.overridePendingTransition(R.anim.activity_in_from_right,
					R.anim.activity_out_to_left);
			activity.startActivityForResult(detail, requestCode );
			break;
		default:
			break;
		}
	}

}
