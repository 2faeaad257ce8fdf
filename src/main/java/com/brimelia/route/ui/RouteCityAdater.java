/*
 * Flattens a route's days into one scrolling list for a ListView. Each day contributes a map row,
 * a city-and-date row and then rows for its DayView entries, and Day.getShowCount gives the number
 * of rows for that day. getItemIndex turns a flat position into day, slot and item indexes, and
 * getItemViewType, getItem, getView and the click listener all depend on it. setData must be
 * called before the list can show anything; until then days is null and getCount reports zero.
 * Clickable detail rows carry a {type, position} tag that ClickItemLIstener decodes to start the
 * matching detail screen.
 */
package com.brimelia.route.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AbsListView.RecyclerListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.map.OsMapView;
import com.brimelia.R;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.incity.ui.RestaurantDetailActivity;
import com.brimelia.incity.ui.ShoppingDetailActivity;
import com.brimelia.incity.ui.ViewDetailActivity;
import com.brimelia.map.MapDetailsActivity;
import com.brimelia.map.MapRoute;
import com.brimelia.route.entity.Day;
import com.brimelia.route.entity.DayView;
import com.brimelia.route.entity.Route;
import com.brimelia.route.hotel.entity.HotelDetail;
import com.brimelia.route.hotel.entity.HotelRoom;
import com.brimelia.route.hotel.ui.HotelDetailActivity;
import com.brimelia.travel.TravelSession;
import com.brimelia.user.util.DateFormatUtil;

import java.util.List;

/**
 * 
 * @Description: 每日 详细 行程
 * @File: RouteCityAdater.java
 * @Package com.brimelia.route.ui
 */
public class RouteCityAdater extends BaseAdapter {

	/**
	 * View type ids returned by getItemViewType; they must stay within 0 to 4 because
	 * getViewTypeCount reports 5 and ListView recycles rows separately for each type.
	 */
	public static int			MAP_ITEM				= 0;
	public static int			CITY_NAME_ITEM			= 1;
	public static int			ICON_ITEM				= 2;
	public static int			TRAFFIC_ITEM			= 3;
	public static int			RESTAURANT_ITEM			= 4;

	private Context				context;

	private List<Day>			days					= null;
	private Route				route					= null;

	/**
	 * Prefix for the city-name row; getView appends the date slice from getItem to it.
	 */
	private String				cityName				= "";

	private LayoutInflater		inflaterView;

	/**
	 * Holds the query built by the latest detail click; each click replaces it before starting the
	 * activity.
	 */
	InfoDetailQuery				infoDetailQuery;

	/**
	 * Last scroll state seen by onListScrollListener; getView binds the map row only while this is
	 * idle.
	 */
	private int					scrollState				= OnScrollListener.SCROLL_STATE_IDLE;

	/**
	 * Records the scroll state and, on reaching idle, calls notifyDataSetChanged so that map rows
	 * skipped during scrolling are bound to their Day.
	 */
	private OnScrollListener	onListScrollListener	= new OnScrollListener() {

														@Override
														public void onScrollStateChanged(AbsListView arg0, int scrollState) {
															RouteCityAdater.this.scrollState = scrollState;
															if (scrollState == SCROLL_STATE_IDLE) {
																notifyDataSetChanged();
															}
														}

														@Override
														public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

														}
													};

	/**
	 * The ListView argument is not stored; the data arrives later through setData.
	 */
	public RouteCityAdater(Context context, ListView parent) {
		this.context = context;
		inflaterView = LayoutInflater.from(context);

	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// Slot 0 is the map row and slot 1 the city-name row; any higher slot is an entry of
		// day.getView() offset by 2, whose getDayItemType picks the type for sub-item pos[2].
		int[] pos = getItemIndex(position);
		if (pos[1] == 0) {
			return MAP_ITEM;
		} else if (pos[1] > 1) {
			DayView v = days.get(pos[0]).getView().get(pos[1] - 2);
			return v.getDayItemType(pos[2]);
		}

		return CITY_NAME_ITEM;
	}

	/**
	 * Keeps the route for the hotel lookup on click and caches its day list; this method does not
	 * call notifyDataSetChanged itself.
	 */
	public void setData(String city, Route route) {

		this.cityName = city;
		this.route = route;
		this.days = route.getDay();

	}

	@Override
	public int getCount() {
		if (days == null) {
			return 0;
		}

		return getItemNumber();
	}

	/**
	 * Sums getShowCount over all days; each day's count must include its map and city-name rows,
	 * because getItemIndex treats the first two positions of every day as those rows.
	 */
	private int getItemNumber() {
		int number = 0;
		if (days == null) {
			number = 0;
		} else {
			for (int i = 0; i < days.size(); i++) {
				number += days.get(i).getShowCount();
			}
		}

		return number;
	}

	/**
	 * Maps a list position to { day index, slot within the day, item within the view }.
	 * Slots 0 and 1 are the map row and the city name row.
	 * 
	 * @param position
	 * @return the three indexes
	 */
	private int[] getItemIndex(int position) {

		// Walks the days, adding each day's row count to dayWalk until position falls inside the
		// current day's range. Example: counts 5 and 4, position 7: day 0 covers 0 to 4, so
		// dayWalk becomes 5; day 1 covers 5 to 8, so the loop stops with dayIndex 1 and dayWalk 5.
		int dayWalk = 0, dayIndex = -1;
		for (int i = 0; i < days.size(); i++) {
			dayIndex = i;
			if (position < dayWalk || position >= dayWalk + days.get(i).getShowCount()) {
				dayWalk += days.get(i).getShowCount();
			} else {
				break;
			}
		}

		int[] index = new int[] { 0, 0, 0 };
		index[0] = dayIndex;
		// In the example the offset is 7 - 5 = 2, which is not below 2, so Day.getIndex(0)
		// supplies the view index and sub-item, and the view index is shifted by 2 into slot
		// numbering; an offset of 0 or 1 is used directly as the map or city-name slot.
		if (position - dayWalk < 2) {
			index[1] = position - dayWalk;
		} else {
			int[] ids = days.get(dayIndex).getIndex(position - dayWalk - 2);
			index[1] = ids[0] + 2;
			index[2] = ids[1];
		}

		return index;
	}

	@Override
	public Object getItem(int position) {
		// Returns the Day for the map row, the characters at indexes 5 to 9 of the formatted date
		// for the city-name row, and otherwise what getDayItemDate gives for the sub-item; getView
		// checks for DayView to decide how to bind it.
		int[] index = getItemIndex(position);
		Day day = days.get(index[0]);
		if (index[1] == 0) {
			return day;
		} else if (index[1] == 1) {
			return DateFormatUtil.formatDate(day.getDate()).subSequence(5, 10);
		} else if (index[1] > 1) {
			return day.getView().get(index[1] - 2).getDayItemDate(index[2]);
		}
		return "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder iconHolder = null;
		TrafficHolder trafficHolder = null;
		FreeHolder fHolder = null;
		MapHolder mapHolder = null;
		CityNameHolder nameHolder = null;
		// Type and item both come from getItemIndex, so they always describe the same slot.
		int type = getItemViewType(position);

		Object obj = getItem(position);
		int subType = 0;
		if (obj instanceof DayView) {
			subType = ((DayView) obj).getType();
		}
		// A new row is inflated for its type and its holder stored as the tag; a recycled
		// convertView comes from the same view type, so the tag casts below match.
		if (convertView == null) {
			if (type == ICON_ITEM) {
				convertView = inflaterView.inflate(R.layout.item_day_view, parent, false);
				iconHolder = new ViewHolder(convertView);
				convertView.setTag(iconHolder);
			} else if (type == TRAFFIC_ITEM) {
				convertView = inflaterView.inflate(R.layout.item_day_traffic, parent, false);
				trafficHolder = new TrafficHolder(convertView);
				convertView.setTag(trafficHolder);
			} else if (type == RESTAURANT_ITEM) {
				convertView = inflaterView.inflate(R.layout.item_day_freetime, parent, false);
				fHolder = new FreeHolder(convertView);
				convertView.setTag(fHolder);
			} else if (type == MAP_ITEM) {
				convertView = inflaterView.inflate(R.layout.city_day_route_map, parent, false);
				mapHolder = new MapHolder(convertView, onMapViewClicked);
				convertView.setTag(mapHolder);
			} else if (type == CITY_NAME_ITEM) {
				convertView = inflaterView.inflate(R.layout.city_day_route_city_name, parent, false);
				nameHolder = new CityNameHolder(convertView);
				convertView.setTag(nameHolder);
			}
		} else {
			if (type == ICON_ITEM) {
				iconHolder = (ViewHolder) convertView.getTag();
			} else if (type == TRAFFIC_ITEM) {
				trafficHolder = (TrafficHolder) convertView.getTag();
			} else if (type == RESTAURANT_ITEM) {
				fHolder = (FreeHolder) convertView.getTag();
			} else if (type == MAP_ITEM) {
				mapHolder = (MapHolder) convertView.getTag();
			} else if (type == CITY_NAME_ITEM) {
				nameHolder = (CityNameHolder) convertView.getTag();
			}
		}
		if (type == ICON_ITEM) {
			iconHolder.setData((DayView) obj, subType, position);
		} else if (type == TRAFFIC_ITEM) {
			trafficHolder.setdata(obj + "");
		} else if (type == RESTAURANT_ITEM) {
			fHolder.setdata(obj + "");
		} else if (type == MAP_ITEM) {
			// While the list scrolls, map rows keep their previous content; they are rebound when
			// the scroll listener sees idle and refreshes the adapter.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				Day day = (Day) obj;
				mapHolder.setdata(day);
			}
		} else if (type == CITY_NAME_ITEM) {
			// Joins the city name with the date slice that getItem returns for slot 1.
			nameHolder.tv.setText(cityName + obj);
		}

		return convertView;
	}

	/**
	 * Holder for ICON_ITEM rows; setData picks the left icon from the DayView type and, for
	 * clickable types, tags the detail layout with {type, position} for ClickItemLIstener.
	 */
	class ViewHolder {
		TextView		stimeTv, nameTv, timeTv;
		ImageView		viewTypeImage;
		ImageView image_right;
		RelativeLayout	toDetailPageLayout, rl_routecity;

		public ViewHolder(View convertView) {
			rl_routecity = (RelativeLayout) convertView.findViewById(R.id.rl_routecity);
			stimeTv = (TextView) convertView.findViewById(R.id.tv_city_route_arrivetime);
			nameTv = (TextView) convertView.findViewById(R.id.tv_city_route_view);
			timeTv = (TextView) convertView.findViewById(R.id.tv_city_route_time);
			viewTypeImage = (ImageView) convertView.findViewById(R.id.image_left_type);
			toDetailPageLayout = (RelativeLayout) convertView.findViewById(R.id.to_detail_page_layout);
			image_right = (ImageView)convertView.findViewById(R.id.image_right);
		}

		public void setData(DayView dayView, int type, int position) {
			// Shows the second underscore-separated part of getStime, so a_b_c shows b; a value
			// with no underscore throws here.
			stimeTv.setText(dayView.getStime().split("_")[1]);

			int[] tag = new int[] { type, position };

			// Falls back to getLname when getName is null.
			String name;
			if (dayView.getName() != null) {
				name = dayView.getName();
			} else {
				name = dayView.getLname();
			}

			nameTv.setText(name);
			timeTv.setText(dayView.getShow());
			// Types 4, 8, 2 and 256 show the right arrow and get a click listener; these are the
			// types ClickItemLIstener acts on.
			if(type == 4){
				image_right.setVisibility(View.VISIBLE);
				viewTypeImage.setImageResource(R.drawable.day_route_hotel);
				toDetailPageLayout.setTag(tag);
				toDetailPageLayout.setOnClickListener(new ClickItemLIstener());
			}else if(type == 8){
				image_right.setVisibility(View.VISIBLE);
				viewTypeImage.setImageResource(R.drawable.day_route_rest);
				toDetailPageLayout.setTag(tag);
				toDetailPageLayout.setOnClickListener(new ClickItemLIstener());
			}else if(type == 2){
				image_right.setVisibility(View.VISIBLE);
				viewTypeImage.setImageResource(R.drawable.day_route_view);
				toDetailPageLayout.setTag(tag);
				toDetailPageLayout.setOnClickListener(new ClickItemLIstener());
			}else if(type == 256){
				image_right.setVisibility(View.VISIBLE);
				viewTypeImage.setImageResource(R.drawable.day_route_shopping);
				toDetailPageLayout.setTag(tag);
				toDetailPageLayout.setOnClickListener(new ClickItemLIstener());
			}else{
				image_right.setVisibility(View.GONE);
				if (type == 16) {
					viewTypeImage.setImageResource(R.drawable.icon_view_plane);
					toDetailPageLayout.setTag(tag);
				} else if (type == 32) {
					viewTypeImage.setImageResource(R.drawable.icon_view_train);
					toDetailPageLayout.setTag(tag);
				} else if (type == 128) {
					viewTypeImage.setImageResource(R.drawable.icon_view_long_bus);
					toDetailPageLayout.setTag(tag);
				} else if (type == 64) {
					viewTypeImage.setImageResource(R.drawable.icon_view_taxi);
					toDetailPageLayout.setTag(tag);
				}
			}
		}

	}

	/**
	 * Opens the map details screen with the route list that MapHolder.setdata stored on the
	 * clicked overlay view.
	 */
	private OnClickListener	onMapViewClicked	= new OnClickListener() {

													@SuppressWarnings("unchecked")
													@Override
													public void onClick(View v) {
														List<MapRoute> points = (List<MapRoute>) v.getTag();
														MapDetailsActivity.start(context, points, 4);
													}
												};

	private static class MapHolder {
		private OsMapView	mapView;
		private View		mapClickView;	// 地图点击响应

		public MapHolder(View v, OnClickListener onMapViewClicked) {
			mapView = (OsMapView) v.findViewById(R.id.mapview);
			mapClickView = v.findViewById(R.id.mapClickView);
			mapClickView.setOnClickListener(onMapViewClicked);
		}

		/**
		 * Draws the day's route and stores the same list on the click view, so onMapViewClicked
		 * can pass it on without knowing the position.
		 */
		public void setdata(Day obj) {
			mapView.setRoute(obj.getDayMap());
			mapClickView.setTag(obj.getDayMap());
		}
	}

	/**
	 * Shows one line of text for RESTAURANT_ITEM rows; an empty string leaves whatever text the
	 * view already had.
	 */
	private static class FreeHolder {

		TextView	freeTv;

		public FreeHolder(View convertView) {
			freeTv = (TextView) convertView.findViewById(R.id.tv_free);
		}

		public void setdata(String obj) {
			if (!TextUtils.isEmpty(obj)) {
				freeTv.setText(obj);
			}
		}

	}

	/**
	 * Same pattern as FreeHolder, for TRAFFIC_ITEM rows.
	 */
	private static class TrafficHolder {

		TextView	trafficTv;

		public TrafficHolder(View convertView) {
			trafficTv = (TextView) convertView.findViewById(R.id.tv_city_route_ttraffic);
		}

		public void setdata(String show) {
			if (!TextUtils.isEmpty(show)) {
				trafficTv.setText(show);
			}
		}

	}

	private static class CityNameHolder {
		private TextView	tv;

		public CityNameHolder(View v) {
			tv = (TextView) v.findViewById(R.id.tv_city_route);
		}

	}
	
	
	/**
	 * Decodes the {type, position} tag set in ViewHolder.setData, finds the day again through
	 * getItemIndex to get its date, and starts the screen that matches the type.
	 */
	private class ClickItemLIstener implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.to_detail_page_layout:
				int type = ((int[])v.getTag())[0];
				int position = ((int[])v.getTag())[1];
			
				int[] index = getItemIndex(position);
				Day day = days.get(index[0]);
				String date = day.getDate();
				// The tagged position belongs to an ICON_ITEM row, so getItem there is expected to
				// return a DayView.
				DayView dayview = (DayView)getItem(position);
				
				// Type 4 always opens the route's first HotelDetail, whichever row was tapped; the
				// adult count is 1 when there is no TravelSession, and the room key is empty when
				// no room is selected.
				if(type == 4){
					if(route.getHotelDetail()!=null && !route.getHotelDetail().isEmpty()) {
						HotelDetail detail = route.getHotelDetail().get(0);
						HotelRoom selected = detail.getSelectedRoom();
						int adult = 1;
						if(TravelSession.get()!=null){
							adult = TravelSession.get().getPlan().getAdult();
						}
						HotelDetailActivity.startForShow(context, detail, adult,   selected==null? "":selected.getMd5());
					}
				}
				// Types 2, 8 and 256 each send an InfoDetailQuery with the entry id, the day's
				// date and checkInfo true; the restaurant screen gets it under info_detail_query,
				// the other two under infoDetailQuery.
				if(type == 2){
					infoDetailQuery = new InfoDetailQuery();
					infoDetailQuery.setId(dayview.getID());
					infoDetailQuery.setDate(date);
					infoDetailQuery.setCheckInfo(true);
					Intent intent = new Intent();
					intent.setClass(context, ViewDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("infoDetailQuery", infoDetailQuery);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				if(type == 8){
					infoDetailQuery = new InfoDetailQuery();
					infoDetailQuery.setId(dayview.getID());
					infoDetailQuery.setDate(date);
					infoDetailQuery.setCheckInfo(true);
					Intent intent = new Intent();
					intent.setClass(context, RestaurantDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info_detail_query", infoDetailQuery);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				if(type == 256){
					infoDetailQuery = new InfoDetailQuery();
					infoDetailQuery.setId(dayview.getID());
					infoDetailQuery.setDate(date);
					infoDetailQuery.setCheckInfo(true);
					Intent intent = new Intent();
					intent.setClass(context, ShoppingDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("infoDetailQuery", infoDetailQuery);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				
				break;

			default:
				break;
			}
		}
		
	}

	/**
	 * Clears the route on any MapHolder row moved to the scrap heap, so a recycled map row does
	 * not keep drawing an earlier day.
	 */
	private RecyclerListener	recyclerListener	= new RecyclerListener() {

														@Override
														public void onMovedToScrapHeap(View view) {
															if (view.getTag() instanceof MapHolder) {
																MapHolder holder = (MapHolder) view.getTag();
																holder.mapView.clearRoute();
															}
														}
													};

}
