/*
 * Lists hotel rows built from string maps and lets the user flip each row's booked flag, keeping
 * the map and the matching RouteHotel in the session's travel plan in step. getView binds the
 * name, cost, type, star image and booked label from each row's map, then attaches a click handler
 * to the booked label. While the session reports a first booking, a click opens a warning dialog:
 * confirming toggles the flag and marks the first booking done, and cancelling also marks it done.
 * After that, a click on an unbooked row books it at once, while unbooking asks for confirmation
 * first.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.travel.TravelSession;

import java.util.HashMap;
import java.util.List;

public class BookRouteHotelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Each map is read for "hotelname", "hotelcost", "hoteltype", "hotelbook" and "hotelstar";
	 * "hotelbook" is "0" for unbooked and any other value counts as booked, and "hotelstar" must
	 * parse as an integer.
	 */
	private List<HashMap<String, String>> data;
	private Context context;
	private ViewHolder holder;
	/**
	 * The dialog last opened by a click; its button handlers dismiss it through this field rather
	 * than their DialogInterface argument.
	 */
	private BrimeliaCustomerDialog dialog = null;
	private int showDialog;

	public BookRouteHotelAdapter(Context context, List<HashMap<String, String>> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_total_hotel, null);
			holder = new ViewHolder();
			holder.hotelImage = (ImageView) convertView.findViewById(R.id.image_hotel_icon);
			holder.hotelTv = (TextView) convertView.findViewById(R.id.tv_from_to);
			holder.hotelCost = (TextView) convertView.findViewById(R.id.tv_hotel_cost);
			holder.hotelBook = (TextView) convertView.findViewById(R.id.tv_isbook);
			holder.starImage = (ImageView) convertView.findViewById(R.id.image_star);
			holder.hotelNightTv = (TextView) convertView.findViewById(R.id.tv_type_night);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hotelTv.setText(data.get(position).get("hotelname"));
		holder.hotelImage.setImageResource(R.drawable.book_route_hotel);
		holder.hotelCost.setText(data.get(position).get("hotelcost"));
		holder.hotelNightTv.setText(data.get(position).get("hoteltype"));
		// Equals is called on "hotelbook", so every map needs that key; "0" gets the unordered
		// text and background, anything else the ordered pair.
		if (data.get(position).get("hotelbook").equals("0")) {
			holder.hotelBook.setText(context.getResources().getString(R.string.unorder_string));
			holder.hotelBook.setBackgroundResource(R.drawable.unbook_bg);
		} else {
			holder.hotelBook.setText(context.getResources().getString(R.string.order_string));
			holder.hotelBook.setBackgroundResource(R.drawable.booked_bg);
		}
		// Only values 1 to 5 set a star image; other values leave the ImageView unchanged.
		int star = Integer.parseInt(data.get(position).get("hotelstar"));
		if (star == 1) {
			holder.starImage.setImageResource(R.drawable.star_icon1);
		} else if (star == 2) {
			holder.starImage.setImageResource(R.drawable.two_star);
		} else if (star == 3) {
			holder.starImage.setImageResource(R.drawable.three_star);
		} else if (star == 4) {
			holder.starImage.setImageResource(R.drawable.four_star);
		} else if (star == 5) {
			holder.starImage.setImageResource(R.drawable.five_star);
		}
		// The listener captures position, so it acts on the row this view was last bound to; each
		// bind replaces the previous listener.
		holder.hotelBook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first-booking warning comes before any change; once markFirstBook runs from
				// either button, later clicks take the else branch.
				if (TravelSession.get().isFirstBook()) {
					dialog = new BrimeliaCustomerDialog((Activity) context);
					dialog.setMessage(context.getResources().getString(R.string.warnning_string));
					dialog.setPositiveButton("标为已预订", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							TravelSession.get().markFirstBook();
							BookRouteHotelAdapter.this.dialog.dismiss();
							// Toggle: "0" becomes "1" and the hotel state 1, any other value
							// becomes "0" and state 0; notifyDataSetChanged then redraws the
							// label.
							if (data.get(position).get("hotelbook").equals("0")) {
								data.get(position).put("hotelbook", "1");
								changeState(position, 1);
							} else {
								data.get(position).put("hotelbook", "0");
								changeState(position, 0);
							}
							notifyDataSetChanged();
						}
					});
					dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							BookRouteHotelAdapter.this.dialog.dismiss();
							TravelSession.get().markFirstBook();
						}
					});
					dialog.show();
				} else {
					// Booking needs no confirmation, while unbooking waits for the dialog's
					// positive button, which clears the flag and redraws again.
					if (data.get(position).get("hotelbook").equals("0")) {
						data.get(position).put("hotelbook", "1");
						changeState(position, 1);
					} else {
						dialog = new BrimeliaCustomerDialog((Activity) context);
						dialog.setMessage(context.getResources().getString(R.string.is_unbook_string));
						dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								data.get(position).put("hotelbook", "0");
								changeState(position, 0);
								notifyDataSetChanged();
								BookRouteHotelAdapter.this.dialog.dismiss();
							}
						});
						dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								BookRouteHotelAdapter.this.dialog.dismiss();
							}
						});
						dialog.show();
					}
					// Redraws right after the click; in the unbooking case the flag is unchanged
					// until the dialog is confirmed.
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	/**
	 * Maps a list position to a hotel by counting hotels across all routes in order, so position n
	 * is the n-th hotel overall; for example, routes with 2 and 1 hotels give positions 0 and 1 in
	 * the first route and 2 in the second. The adapter's rows must follow this same order. Routes
	 * with no hotels add no positions, and a position at or past the total changes nothing.
	 */
	private void changeState(int position, int state) {
		List<Route> routes = TravelSession.get().getTravelPlan().getCityRoute();
		int routePosition = 0;
		for (Route route : routes) {
			List<RouteHotel> hotels = route.getHotel();
			if (hotels.size() > 0) {
				for (RouteHotel routeHotel : hotels) {
					if (routePosition == position) {
						routeHotel.setStat(state);
					}
					routePosition++;
				}
			}
		}
	}

	class ViewHolder {
		ImageView hotelImage;
		TextView hotelTv;
		TextView hotelCost;
		TextView hotelBook;
		ImageView starImage;
		TextView hotelNightTv;
	}

}
