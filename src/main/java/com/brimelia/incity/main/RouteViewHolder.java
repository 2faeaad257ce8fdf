/*
 * Looks up and keeps the views of one route row once, so binding does not search the layout again.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the row views of brimelia_incity_itinerary_list_item; any id missing from the layout leaves
 * its field null.
 */
public class RouteViewHolder extends RecyclerView.ViewHolder {

	public View headerView;
	public TextView timeText;
	public TextView subtitleText;
	public TextView titleText;
	public TextView noteText;
	/**
	 * The buttons and the header are kept as plain View because only visibility, tags and
	 * listeners are set on them.
	 */
	public View trafficButton;
	public View hotelButton;
	/**
	 * Index 0 holds btn_plan_0 and index 1 holds btn_plan_1; the adapter shows at most one of
	 * them, chosen by the summary's position.
	 */
	public View[] planButtons;
	public TextView overviewTitle;
	public TextView overviewText;
	public TextView hotelText;

	public RouteViewHolder(View itemView) {
		super(itemView);
		headerView = itemView.findViewById(R.id.overview_container);
		trafficButton = itemView.findViewById(R.id.btn_traffic);
		hotelButton = itemView.findViewById(R.id.btn_hotel);
		planButtons = new View[] {
				itemView.findViewById(R.id.btn_plan_0),
				itemView.findViewById(R.id.btn_plan_1),
		};
		// These ids must name TextViews in the layout, or the cast throws ClassCastException when
		// the holder is built.
		timeText = (TextView) itemView.findViewById(R.id.txt_time);
		subtitleText = (TextView) itemView.findViewById(R.id.txt_subtitle);
		titleText = (TextView) itemView.findViewById(R.id.txt_title);
		noteText = (TextView) itemView.findViewById(R.id.txt_note);
		hotelText = (TextView) itemView.findViewById(R.id.txt_hotel);
		overviewTitle = (TextView) itemView.findViewById(R.id.txt_overview_title);
		overviewText = (TextView) itemView.findViewById(R.id.txt_overview);
	}
}
