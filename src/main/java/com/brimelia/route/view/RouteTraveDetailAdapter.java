/*
 * Lists a trip's city routes, one row per Route, and each row shows the city with its dates and
 * day count, its first hotel, its traffic leg and its sightseeing plan. Touches on the traffic,
 * hotel and view areas of a row go to one shared listener. That listener reads the row position
 * from the view's tag and starts the matching screen for a result on the hosting Activity. The
 * warning icon, and the view area while a warning shows, go to the listener the caller supplies
 * instead. Binding and the click handlers read the session plan's city route list at position + 1,
 * and at position + 2 for the next city, while the view handler reads this adapter's own list at
 * position. No rows appear until setRoutes supplies a list.
 */
package com.brimelia.route.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.order.entry.Product;
import com.brimelia.route.entity.Day;
import com.brimelia.route.entity.DayView;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.route.hotel.entity.HotelListQueryData;
import com.brimelia.route.hotel.ui.HotelActivity;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;
import com.brimelia.route.traffic.entity.Traffic;
import com.brimelia.route.traffic.entity.TrafficListQueryData;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.route.traffic.ui.TrafficDetailActivity;
import com.brimelia.route.ui.RouteCity;
import com.brimelia.route.ui.ViewFavourite;
import com.brimelia.travel.TravelSession;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.widget.MultiEllipsizeTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RouteTraveDetailAdapter extends BaseAdapter {
	private List<Route> routes;
	private LayoutInflater inflater;
	private OnClickListener iconListener;
	private Activity context;
	/**
	 * The tag is the Integer row position that setData writes on every bind, so a recycled row
	 * always reports its current position. Clicks on any other view id are ignored.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.traffic_layout:
					onTrafficClicked((Integer) v.getTag());
					break;
				case R.id.none_view_layout:
					onViewClicked((Integer) v.getTag());
					break;
				case R.id.hotel_layout:
					onHotelClicked((Integer) v.getTag());
					break;
			}
		}
	};
	/**
	 * The session is looked up once, in the constructor, and is used both for binding rows and for
	 * the click handlers.
	 */
	private TravelSession travelSession;

	public RouteTraveDetailAdapter(Activity context, OnClickListener listener) {
		this.travelSession = TravelSession.get();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.iconListener = listener;
	}

	@Override
	public int getCount() {
		// A null list, before setRoutes runs, counts as zero rows.
		return routes == null ? 0 : routes.size();
	}

	/**
	 * The adapter keeps the caller's list object itself. Later changes to that list show only
	 * after another notifyDataSetChanged.
	 */
	public void setRoutes(List<Route> routes) {
		this.routes = routes;
		notifyDataSetChanged();
	}

	@Override
	public Route getItem(int position) {
		// A position out of range gives null, and setData hides a row whose route is null.
		return position >= 0 && position < getCount() ? routes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The last row is always inflated fresh, even when a recycled view is offered, so it never
		// reuses another row's view.
		if (convertView == null || position == getCount() - 1) {
			convertView = inflater.inflate(R.layout.new_item_route_travel_detail, parent, false);
			holder = new ViewHolder(convertView, onClickListener, iconListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every call rebinds all content and position tags, whether the view is new or recycled.
		holder.setData(context, position, getItem(position), travelSession);
		return convertView;
	}

	/**
	 * Caches one row's child views. Click listeners are attached once, when the holder is built,
	 * and setData only changes tags, content and the view area's listener.
	 */
	private static class ViewHolder {
		private View root;
		TextView placeAndDates, ticket_state;
		
		LinearLayout hotelLayout;
		TextView hotelName;
		TextView state;
		ImageView hotelStars;
		TextView hotelRoom;

		LinearLayout viewLayout;
		TextView addViewPoint;
		LinearLayout trafficLayout;
		ImageView trafficIcon;
		TextView dateTime;
		TextView fromTo;
		TextView price;
		MultiEllipsizeTextView trafficInfo;
		ImageView imageText;

		RelativeLayout showLine;
		TextView viewTotalTv;

		TextView cityViewTv;
		TextView viewshowTv;

		OnClickListener listener;
		OnClickListener iconListener;
		ImageView warningImage;
		TextView tvViewRight;

		/**
		 * The view, traffic and hotel areas get the adapter's shared listener, and the warning
		 * image gets the caller's listener.
		 */
		public ViewHolder(View convertView, OnClickListener listener, OnClickListener iconListener) {
			this.listener = listener;
			this.iconListener = iconListener;
			root = convertView;
			placeAndDates = (TextView) convertView.findViewById(R.id.place_and_dates);

			hotelLayout = (LinearLayout) convertView.findViewById(R.id.hotel_layout);
			hotelName = (TextView) convertView.findViewById(R.id.hotel_name);
			ticket_state = (TextView) convertView.findViewById(R.id.ticket_state);
			hotelStars = (ImageView) convertView.findViewById(R.id.hotel_stars);
			hotelRoom = (TextView) convertView.findViewById(R.id.hotel_room);

			viewLayout = (LinearLayout) convertView.findViewById(R.id.none_view_layout);
			addViewPoint = (TextView) convertView.findViewById(R.id.add_view_point);
			trafficLayout = (LinearLayout) convertView.findViewById(R.id.traffic_layout);
			trafficIcon = (ImageView) convertView.findViewById(R.id.traffic_icon);
			dateTime = (TextView) convertView.findViewById(R.id.date_time);
			fromTo = (TextView) convertView.findViewById(R.id.from_to);
			price = (TextView) convertView.findViewById(R.id.price);
			trafficInfo = (MultiEllipsizeTextView) convertView.findViewById(R.id.traffic_info);
			imageText = (ImageView) convertView.findViewById(R.id.tv_image);
			showLine = (RelativeLayout) convertView.findViewById(R.id.line_show_city_view);
			viewTotalTv = (TextView) convertView.findViewById(R.id.tv_view_total);
			cityViewTv = (TextView) convertView.findViewById(R.id.tv_city_view);
			viewshowTv = (TextView) convertView.findViewById(R.id.tv_view_detail);
			warningImage = (ImageView) convertView.findViewById(R.id.image_warning);
			tvViewRight = (TextView) convertView.findViewById(R.id.tv_view_right);
			 // ticket_state1 holds the traffic state, while ticket_state holds the hotel state.
			 state = (TextView) convertView.findViewById(R.id.ticket_state1);
			
			viewLayout.setOnClickListener(listener);
			trafficLayout.setOnClickListener(listener);
			hotelLayout.setOnClickListener(listener);
			warningImage.setOnClickListener(iconListener);
		}

		public void setData(Context context, int position, Route route, TravelSession app) {
			// Tags are set before the null check, so each area always carries the position of its
			// current row.
			viewLayout.setTag(position);
			trafficLayout.setTag(position);
			hotelLayout.setTag(position);
			warningImage.setTag(position);
			// A missing route hides the whole row with GONE instead of showing stale content.
			if (route == null) {
				root.setVisibility(View.GONE);
			} else {
				root.setVisibility(View.VISIBLE);

				// Stime and Etime are read as digit strings in which characters 4 to 5 are the
				// month, passed through formatMonth, and characters 6 to 7 are the day. A string
				// shorter than 8 characters makes substring throw.
				String city = route.getCity() + " " + DateFormatUtil.formatMonth(route.getStime().substring(4, 6)) + "." + route.getStime().substring(6, 8)
						+ "-" + DateFormatUtil.formatMonth(route.getEtime().substring(4, 6)) + "." + route.getEtime().substring(6, 8);
				int time = route.getRouteDayCount();
				// The day count goes in parentheses after the dates; 3 gives "(3天)", which
				// getSpanString draws smaller and grey.
				placeAndDates.setText(getSpanString(city, "(" + String.valueOf(time) + "天)"));

				// set hotel data
				if (route.getHotel() != null && !route.getHotel().isEmpty()) {
					// Only the first hotel in the list is shown.
					RouteHotel itemHotel = route.getHotel().get(0);
					hotelName.setText(itemHotel.getName());
					hotelStars.setImageResource(itemHotel.getStartIconRes());
					// A hotel state of 0 puts the styled total cost in the state view and shows
					// room count, room type and nights. Any other state shows the status text, and
					// the cost moves to the end of the room line after a comma.
					if (itemHotel.getStat() == 0) {
						SpannedHelper helper = new SpannedHelper();
						helper.append("￥", 0xfff05558, 0.6f).append(String.valueOf(itemHotel.getTotalCost()), 0xfff05558);
						ticket_state.setText(helper.get());
						hotelRoom.setText(itemHotel.getRoom_count() + itemHotel.getRoomtype() + " " + itemHotel.getNight() + "晚");
					} else {
						ticket_state.setText(Product.statDes(itemHotel.getStat()));
						hotelRoom.setText(itemHotel.getRoom_count() + itemHotel.getRoomtype() + " " + itemHotel.getNight() + "晚,￥"
								+ itemHotel.getTotalCost());
					}

					hotelLayout.setVisibility(View.VISIBLE);
				} else {
					hotelLayout.setVisibility(View.GONE);
				}

				// set traffic data
				if (route.getTraffic() != null && !route.getTraffic().isEmpty()) {

					// The texts come from the Route's own traffic getters, while the branch below
					// tests the state of the first traffic entry.
					dateTime.setText(route.getStartDateDes());
					trafficIcon.setImageResource(route.getModeIconResourceId());
					fromTo.setText(route.getTrafficFormToDes());
					trafficInfo.setText(route.getTrafficsDes());
					// State 0 shows the styled per-person cost in the state view and hides the
					// plain price. Any other state shows the plain price and the route's order
					// status text.
					if (route.getTraffic().get(0).getStat() == 0) {
						SpannedHelper helper = new SpannedHelper();
						helper.append("￥", 0xfff05558, 0.6f).append(String.valueOf(route.getTrafficCost()), 0xfff05558).append("/人", 0.6f);
						state.setText(helper.get());
						price.setVisibility(View.INVISIBLE);
					} else {
						price.setText("￥" + route.getTrafficCost() + "/人");
						price.setVisibility(View.VISIBLE);
						state.setText(Product.statDes(route.getTrafficOrderStat()));
					}
				} else {
					// The row stays, open to choosing a traffic, without another route's traffic.
					trafficIcon.setImageDrawable(null);
					dateTime.setText("");
					fromTo.setText("");
					price.setText("");
					trafficInfo.setText(new String[0]);
					state.setText("");
				}

				// set view data
				
				boolean isPlaned = route.isPlaned();
				// A route without a plan shows the "add sights" prompt with the city name, and
				// hides the summary line and the right-hand view text.
				if (!isPlaned) {
					addViewPoint.setVisibility(View.VISIBLE);
					showLine.setVisibility(View.GONE);
					tvViewRight.setVisibility(View.GONE);
					//空状态
					addViewPoint.setText("添加" + route.getCity() + "旅游景点");
					imageText.setBackgroundResource(R.drawable.middel_green_radio_button_icon);
					
				} else {
					// For a planned route, this counts every view of type 2, 8 or 256 across all
					// days of the plan entry at position + 1, and joins their names with "-". This
					// happens only when position is below that list's last index; otherwise this
					// block updates none of the view widgets.
					int viewNum = 0;
					String showView = "";
					if (position < (app.getTravelPlan().getCityRoute().size() - 1)) {
						List<Day> day = app.getTravelPlan().getCityRoute().get(position + 1).getDay();						
						for (int index = 0; index < day.size(); index++) {
							for (int index1 = 0; index1 < day.get(index).getView().size(); index1++)
								if (day.get(index).getView().get(index1).getType()==2||day.get(index).getView().get(index1).getType()==8||day.get(index).getView().get(index1).getType()==256) {
									viewNum++; 
									showView=showView+day.get(index).getView().get(index1).getName();
									showView=showView+"-";
							}
						}
						addViewPoint.setVisibility(View.GONE);
						imageText.setBackgroundResource(R.drawable.day_route_view);
						showLine.setVisibility(View.VISIBLE);
						viewTotalTv.setText("共" + viewNum + "个景点");
						viewTotalTv.setVisibility(View.VISIBLE);
						tvViewRight.setVisibility(View.VISIBLE);
						// The title joins the city with the day count of that plan entry; 2 days
						// gives the city followed by "2日景点安排".
						cityViewTv.setText(route.getCity() + app.getTravelPlan().getCityRoute().get(position + 1).getDay().size() + "日景点安排");
						// The trailing "-" is cut off: names A and B build "A-B-", which is shown
						// as "A-B". An empty string stays empty.
						viewshowTv.setText(showView.isEmpty()?"":showView.subSequence(0, showView.length()-1));
					}
				}

				// The warning shows only for a planned route whose views are invalid. While it
				// shows, a tap on the view area goes to the caller's listener instead of opening
				// the sights screen.
				boolean showWarn = route.isPlaned() && route.isViewInvalid();
				warningImage.setVisibility(showWarn ? View.VISIBLE : View.INVISIBLE);
				viewLayout.setOnClickListener(showWarn ? iconListener : listener);
			}
		}

		/**
		 * The whole text is city followed by type, and only the type suffix is drawn at 0.79 size
		 * in grey #777777. For example, "(3天)" is styled and the city part is not.
		 */
		private SpannableString getSpanString(String city, String type) {
			SpannableString sp = new SpannableString(city + type);
			sp.setSpan(new RelativeSizeSpan(0.79f), sp.length() - type.length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#777777"));
			sp.setSpan(fcs, sp.length() - type.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return sp;
		}
	}

	/************** listener handle_view *************/

	public void toViewDetails(int position) {
		// Public entry to the same navigation as tapping a row's view area.
		onViewClicked(position);
	}

	// none view has clicked
	private void onViewClicked(int position) {
		// A planned route opens RouteCity with request code ROUTE_CITY, and any other route opens
		// ViewFavourite with SET_PREFERENCE. The position is sent as a String extra here, while
		// the traffic and hotel handlers send position + 1 as an int.
		MobclickAgent.onEvent(context, "tra_detail_city_click");
		Intent intent = new Intent();
		int requestCode;
		if (routes.get(position).isPlaned()) {
			intent.setClass(context, RouteCity.class);
			requestCode = RouteTravelDetailActivity.ROUTE_CITY;
		} else {
			// or go selecting view
			intent.setClass(context, ViewFavourite.class);
			requestCode = RouteTravelDetailActivity.SET_PREFERENCE;
		}
		Route route = routes.get(position);
		intent.putExtra("cityName", route.getCity());
		intent.putExtra("position", "" + position);
		intent.putExtra("viewEditable", route.isViewEditable());
		context.startActivityForResult(intent, requestCode);
		// The custom transition is applied after the start call, so it animates this launch.
		context.overridePendingTransition(R.anim.activity_scale_max_enter, R.anim.activity_fade_exit);
	}

	// traffic item has clicked
	private void onTrafficClicked(int position) {
		// Requires the session plan to hold an entry at position + 1, and also at position + 2
		// when the traffic list opens, or get throws.
		Intent intent = new Intent();
		intent.setClass(context, TrafficActivity.class);
		intent.putExtra("position", position + 1);
		Route currentRoute = travelSession.getTravelPlan().getCityRoute().get(position + 1);

		List<RouteTraffic> traffics = currentRoute.getTraffic();
		// When the first traffic entry cannot be edited, its stored detail opens read only, and
		// nothing happens if there is no detail. In every other case the traffic list opens for a
		// new choice.
		if (traffics != null && !traffics.isEmpty() && !traffics.get(0).isEditable()) {
			// if not editable
			Traffic detail = currentRoute.getTrafficDetail();
			if (detail != null) {
				TrafficDetailActivity.startForShow(context, detail);
			}
		} else {
			// otherwise open the traffic list
			Route nextRoute = travelSession.getTravelPlan().getCityRoute().get(position + 2);
			StringBuffer sbf = new StringBuffer();
			StringBuffer sbft = new StringBuffer();
			StringBuffer sbfetime = new StringBuffer();
			// The MD5 values are joined with no separator, while start and end times are joined
			// with "|". Two legs give "s1|s2" and "e1|e2", and an empty traffic list gives three
			// empty strings.
			for (int i = 0; i < currentRoute.getTraffic().size(); i++) {
				sbf.append(currentRoute.getTraffic().get(i).getMd5());
				if (i == currentRoute.getTraffic().size() - 1) {
					sbft.append(currentRoute.getTraffic().get(i).getStime());
					sbfetime.append(currentRoute.getTraffic().get(i).getEtime());
				} else {
					sbft.append(currentRoute.getTraffic().get(i).getStime() + "|");
					sbfetime.append(currentRoute.getTraffic().get(i).getEtime() + "|");
				}
			}
			TrafficListQueryData trafficListQueryData = new TrafficListQueryData(currentRoute.getCid(), nextRoute.getCid(),// 出发城市ID和到达城市ID
					currentRoute.getT_range_dept(), currentRoute.getT_range_arri(),// 出发城市时间范围和到达城市时间 //
					sbf.toString(), sbft.toString(), sbfetime.toString(),// 各段交通的md5，
																			// 各段的stime，各段的etime，
					currentRoute.getCity(), nextRoute.getCity(),// 出发城市名称和到达城市名称
					currentRoute.getT_range_dept(), currentRoute.getStime());// 出发城市出发时间范围和当前行程的stime
			intent.putExtra("trafficListQueryData", trafficListQueryData);
			// The result comes back to the hosting Activity under TRAFFIC_LIST.
			context.startActivityForResult(intent, RouteTravelDetailActivity.TRAFFIC_LIST);
		}
	}

	// hotel item has clicked
	private void onHotelClicked(int position) {
		// Reads the plan entry at position + 1 and its first hotel, so that entry's hotel list
		// must not be empty, or get(0) throws.
		MobclickAgent.onEvent(context, "tra_detail_hotel_click");
		Intent intent = new Intent();
		intent.setClass(context, HotelActivity.class);
		intent.putExtra("position", position + 1);
		Route currentRoute = travelSession.getTravelPlan().getCityRoute().get(position + 1);
		RouteHotel hotel = currentRoute.getHotel().get(0);
		// For an editable hotel, the first hotel's date is split on "-" and the first two parts
		// are passed, so "a-b" gives "a" and "b". The hotel count, city id, hotel id, city name
		// and adult count are passed with them. The selected room's MD5 goes in a separate extra.
		// A date with no "-" makes the second index throw.
		if (hotel.isEditable()) {
			// hotel is editable
			HotelListQueryData hotelListQueryData = new HotelListQueryData(currentRoute.getHotel().size(), currentRoute.getCid(), currentRoute.getHotel()
					.get(0).getDate().split("-")[0], currentRoute.getHotel().get(0).getDate().split("-")[1], currentRoute.getHotel().get(0).getID(),
					currentRoute.getCity(), travelSession.getPlan().getAdults());
			intent.putExtra("hotelListQueryData", hotelListQueryData);
			intent.putExtra("room_md5", hotel.getSelectedRoomMd5());
			context.startActivityForResult(intent, RouteTravelDetailActivity.HOTEL_LIST);
		} else if (currentRoute.getHotelDetail() != null && !currentRoute.getHotelDetail().isEmpty()) {
			// hotel is not editable: its detail, read only
			HotelDetailActivity.start(context, hotel.getID(), null, travelSession.getTravelId(), position + 1, travelSession.getPlan().getAdults(), null);
		}
	}

}
