/*
 * Shows an order's detail as a list: one row per group of traffic child orders, then one row per
 * hotel child order. setDatas supplies the OrderDetail, and getItem turns a list position into
 * either a traffic group or a single hotel order. HolderView then fills the row's header, status,
 * price and traveller names. It also fills the row's inner containers with sub-views taken from
 * one ViewCache shared by all rows. Clicking a change-info view opens a traffic or hotel selection
 * screen, built from the ChangeInfo stored in that view's tag.
 */
package com.brimelia.order.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.confim.dialog.HotelSelectInfoActivity;
import com.brimelia.confim.dialog.TrafficSelectSourceActivity;
import com.brimelia.confim.entity.TrafficDialogData;
import com.brimelia.order.entry.ChildOrder;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.entry.TrafficJoinInfo;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.order.sourceentry.HotelSource;
import com.brimelia.order.sourceentry.Source;
import com.brimelia.pay.Passenger;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.verification.entity.RecommdRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailAdapter extends BaseAdapter {

	/**
	 * Each element is one traffic row. Its child orders are shown together as consecutive segments
	 * with waits between them.
	 */
	private List<List<ChildOrder>> tChildOrders;
	private List<ChildOrder> hChildOrders;

	private OrderDetail data;
	private LayoutInflater inflater;
	private Activity context;
	private View blurView;
	
	/**
	 * One cache for the whole adapter, so ticket, wait and change sub-views move between rows as
	 * rows are rebound.
	 */
	ViewCache viewCache;
	public OrderDetailAdapter(Activity context,View blurView ) {
		this.context = context;
		this.blurView = blurView;
		inflater = LayoutInflater.from(context);
		viewCache = new ViewCache(context, new BackChangeListener());
	}

	@Override
	public int getCount() {
		// Traffic rows come first, then hotel rows. For example, 2 traffic groups and 3 hotel
		// orders give 5 rows.
		return data == null ? 0 : tChildOrders.size() + hChildOrders.size();
	}

	@Override
	public Object getItem(int position) {
		// With 2 traffic groups, position 1 returns the second group (a List), and position 3
		// returns hChildOrders.get(1) (a ChildOrder).
		return position < tChildOrders.size() ? tChildOrders.get(position)
				: hChildOrders.get(position - tChildOrders.size());
	}

	@Override
	public long getItemId(int position) {
		Log.w("position", position + "");
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		HolderView holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_detail_view, parent, false);
			holder = new HolderView(context, convertView, new BackChangeListener());
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		Object object = getItem(position);
		// tChildOrders.size() is passed as the position of the first hotel row, which is the only
		// hotel row that shows the hotel header.
		holder.setData(object, data, position, tChildOrders.size(),viewCache);

		return convertView;
	}

	private static class HolderView {
		List<ChangeInfo> changeInfos = new ArrayList<ChangeInfo>();
		ChangeInfo reBackInfo;
		TextView trafficNum, statisticCost, fromToCitys, childState,
				childCost, travelDes, clientsName, titleName, personsNum;
		ImageView iconPlane;
		LinearLayout ll_traffic_title, ll_child_order, ll_reback_item,
				ll_child_bottom, ll_stopStation;
		LinearLayout ll_clients_name;
		Map<String, View> viewMap;
		TextView payment;

		public HolderView(Context context, View view,
				View.OnClickListener listener) {
			trafficNum = (TextView) view.findViewById(R.id.traffic_num);
			statisticCost = (TextView) view.findViewById(R.id.tv_statistic);
			fromToCitys = (TextView) view.findViewById(R.id.tv_fromto_citys);
			childState = (TextView) view.findViewById(R.id.tv_childorder_state);
			childCost = (TextView) view.findViewById(R.id.tv_child_price);
			travelDes = (TextView) view.findViewById(R.id.tv_travel_des);
			clientsName = (TextView) view.findViewById(R.id.tv_clients_name);
			titleName = (TextView) view.findViewById(R.id.title_name);
			personsNum = (TextView) view.findViewById(R.id.tv_child_persons);
			iconPlane = (ImageView) view.findViewById(R.id.iv_icon_plane);
			payment = (TextView) view.findViewById(R.id.tv_is_prepay);
			ll_traffic_title = (LinearLayout) view
					.findViewById(R.id.ll_traffic_title);
			ll_child_order = (LinearLayout) view
					.findViewById(R.id.ll_child_order);
			ll_reback_item = (LinearLayout) view
					.findViewById(R.id.ll_reback_item);
			ll_child_bottom = (LinearLayout) view
					.findViewById(R.id.ll_child_order_bottom);

			ll_stopStation = (LinearLayout) view
					.findViewById(R.id.ll_stopStation);
			ll_clients_name = (LinearLayout) view.findViewById(R.id.ll_clients_name);

			viewMap = new HashMap<String, View>();
			viewMap.put("ll_traffic_title", ll_traffic_title);
			viewMap.put("ll_child_bottom", ll_child_bottom);
			viewMap.put("fromToCitys", fromToCitys);
			viewMap.put("payment", payment);
			viewMap.put("childCost", childCost);
			viewMap.put("ll_clients_name", ll_clients_name);
		}

		/**
		 * Only position 0 shows the traffic header, because it is the first traffic row.
		 */
		private void setTrafficData(List<ChildOrder> childList, OrderDetail data,
				int position, ViewCache cache) {
			List<TrafficProduct> tpList = new ArrayList<TrafficProduct>();
			if (position == 0) {
				titleName.setText("交通");
				trafficNum.setText("(" + data.getTrafficChildOrder().size() + "个交通)");
				statisticCost.setText(data.getTrafficTotalPrice());
				ll_traffic_title.setVisibility(View.VISIBLE);
			}
			for (ChildOrder childOrder : childList) {
				tpList.add((TrafficProduct) childOrder.getProduct());
			}
			TrafficJoinInfo trafficJoinInfo = TrafficJoinInfo.create(tpList);
			int iconType = trafficJoinInfo.getIconResId();
			fromToCitys.setText(trafficJoinInfo.getStartCity() + " - "
					+ trafficJoinInfo.getEndCity());
			setChildState(childList, null);
			int pNum = data.getTravelers().size();
			// With no travellers on the order, the count falls back to the first child order's
			// getNum().
			if (pNum <= 0) {
				pNum = childList.get(0).getNum();
			}
			personsNum.setText(pNum + "人含税总价：");
			iconPlane.setImageResource(iconType);

			// Return the previously attached child views to the cache by holder type
			List<View> cacheViews = new ArrayList<View>();
			for (int i = 0; i < ll_stopStation.getChildCount(); i++) {
				cacheViews.add(ll_stopStation.getChildAt(i));
			}
			// Sub-views still attached here are detached and returned to the cache before any are
			// fetched again. A view that still has a parent cannot be added to another container,
			// and each type goes back under its own key (0 ticket, 1 wait, 2 change).
			ll_stopStation.removeAllViews();
			for (int i = 0; i < ll_reback_item.getChildCount(); i++) {
				cacheViews.add(ll_reback_item.getChildAt(i));
			}
			ll_reback_item.removeAllViews();
			for (int i = 0; i < cacheViews.size(); i++) {
				Object object = cacheViews.get(i).getTag();
				if (object instanceof ViewCache.TicketInfoHolder) {
					cache.put(0, cacheViews.get(i));
				} else if (object instanceof ViewCache.WaitHolder) {
					cache.put(1, cacheViews.get(i));
				} else if (object instanceof ViewCache.ChangeHolder) {
					cache.put(2, cacheViews.get(i));
				}
			}

			changeInfos.clear();
			int cost = 0;
			// Each segment gets a fresh type "0" ChangeInfo at index i, which the change and
			// ticket holders read through the shared changeInfos list. For 3 segments,
			// ll_stopStation ends up as ticket, wait, ticket, wait, ticket, because a wait item
			// follows every segment except the last.
			for (int i = 0; i < childList.size(); i++) {
				reBackInfo = new ChangeInfo();
				reBackInfo.setType("0");
				changeInfos.add(reBackInfo);
				TrafficProduct tp = (TrafficProduct) childList.get(i)
						.getProduct();
				Source source = childList.get(i).getSource();

				setTrafficChangeItem(childList, i, source,cache);
				setTrafficChildItem(source, tp, data,cache, i);

				if (childList.size() > 1 && i < (childList.size() - 1)) {
					setWaitItem(i, childList, tpList,cache);
				}
				ll_child_order.setVisibility(View.VISIBLE);
				// Prices are strings summed as integers, so "800" and "650" show as "1450元". A
				// non-numeric price throws NumberFormatException.
				cost += Integer.valueOf(childList.get(i).getPrice());
			}
			childCost.setText(cost + "元");
			travelDes.setText("乘客:");
			setTravers(data);
		}

		private void setTrafficChangeItem(List<ChildOrder> childList, int i,
				Source source, ViewCache cache) {
			View view = cache.get(2);
			ViewCache.ChangeHolder holder = (ViewCache.ChangeHolder) view.getTag();
			holder.setData(childList, i, source, changeInfos);
			// Only the last change view added stays under "reback_view", since each segment
			// overwrites the key.
			viewMap.put("reback_view", view);
			ll_reback_item.addView(view);
		}

		private void setWaitItem(int i, List<ChildOrder> childList,
				List<TrafficProduct> tpList, ViewCache cache) {
			View view = cache.get(1);
			ViewCache.WaitHolder holder = (ViewCache.WaitHolder) view.getTag();
			holder.setData(i,childList,tpList);
			ll_stopStation.addView(view);
		}

		private void setTrafficChildItem(Source source, TrafficProduct tp,
				OrderDetail data, ViewCache cache, int i) {
			View view = cache.get(0);
			ViewCache.TicketInfoHolder holder = (ViewCache.TicketInfoHolder) view.getTag();
			holder.setData(source, tp, data,changeInfos, viewMap,i);
			ll_stopStation.addView(view);
		}

		/**
		 * A hotel row holds exactly one ChangeInfo, of type "1", and one ticket and one change
		 * sub-view. Both containers are emptied without handing their views back to the cache.
		 */
		private void setHotelData(ChildOrder childOrder, OrderDetail data,
				int position, int pos, ViewCache cache) {
			ll_stopStation.removeAllViews();
			ll_reback_item.removeAllViews();
			reBackInfo = new ChangeInfo();
			changeInfos.clear();
			reBackInfo.setType("1");
			changeInfos.add(reBackInfo);

			// pos is the first hotel position, so only that row shows the hotel header.
			if (position == pos) {
				titleName.setText("酒店");
				trafficNum.setText(data.getHotelNum());
				statisticCost.setText(data.getHotelTotalPrice());
				ll_traffic_title.setVisibility(View.VISIBLE);
			}

			HotelProduct hp = (HotelProduct) childOrder.getProduct();
			int iconType = hp.getItemTypeIcon();
			iconPlane.setImageResource(iconType);
			setChildState(null, childOrder);
			HotelSource hs = (HotelSource) childOrder.getSource();

			setHotelChangeItem(hs,cache);
			setHotelChildItem(childOrder, data,cache);

			int i = hp == null ? 0 : hp.getNight();

			// For example, 2 rooms and 3 nights give "2间3晚含税总价：".
			personsNum.setText(childOrder.getNum() + "间" + i + "晚含税总价：");

			ll_child_order.setVisibility(View.VISIBLE);
			travelDes.setText("房客:");

			setTravers(data);
		}

		private void setHotelChangeItem(HotelSource hs, ViewCache cache) {
			View view = cache.get(2);
			ViewCache.ChangeHolder holder = (ViewCache.ChangeHolder) view.getTag();
			holder.setHotelData(hs,changeInfos);
			viewMap.put("reback_view", view);
			ll_reback_item.addView(view);
		}

		private void setHotelChildItem(ChildOrder hotelChildOrder,
				OrderDetail data, ViewCache cache) {
			View view = cache.get(0);
			ViewCache.TicketInfoHolder holder = (ViewCache.TicketInfoHolder) view.getTag();
			holder.setHotelData(hotelChildOrder, data,changeInfos, viewMap);
			ll_stopStation.addView(view);
		}

		public void setData(final Object item, OrderDetail data, int position,
				int pos, ViewCache cache) {
			// Every bound row first hides the header and payment views, so a recycled row does not
			// keep them from its previous item. Order type 0 also hides the bottom section.
			if (item == null) {
				ll_child_order.setVisibility(View.GONE);
			} else {
				ll_traffic_title.setVisibility(View.GONE);
				payment.setVisibility(View.GONE);
				if (Integer.valueOf(data.getType()) == 0) {
					ll_child_bottom.setVisibility(View.GONE);
				}
				// Hotel items are single ChildOrder objects, while traffic items are lists, as
				// returned by getItem.
				if (item instanceof ChildOrder) {
					setHotelData((ChildOrder) item, data, position, pos,cache);
				} else {
					setTrafficData((List<ChildOrder>) item, data, position,cache);
				}
			}
		}

		private void setTravers(OrderDetail data) {
			List<Passenger> passengers = data.getTravelers();
			String[] firstNames = new String[passengers.size()];
			String[] lastNames = new String[passengers.size()];
			for (int i = 0; i < passengers.size(); i++) {
				// The first array takes each passenger's last name plus a space and the second
				// takes the first name. Both are handed to combineStringArrays with a red " / "
				// font tag as separator, and the result is parsed as HTML.
				firstNames[i] = passengers.get(i).getLastName() + " ";
				lastNames[i] = passengers.get(i).getFirstName();
			}
			clientsName.setText(getHtmlString(BrimeliaTextUtils.combineStringArrays("<font color='#f5364a'> / </font>", false, true, firstNames , lastNames)));
			
		}

		private void setChildState(List<ChildOrder> chiList, ChildOrder child) {
			int state = -1;
			int[] status = { 0, 0, 0 };
			// A traffic group shows 1 only when every segment has status 1, shows 2 if any segment
			// has status 2, and shows 0 otherwise. For example, statuses [1,2] give 2, [1,0] give
			// 0, and an empty list gives 1, since 0 equals its size.
			if (chiList != null) {
				for (int i = 0; i < chiList.size(); i++) {
					if (chiList.get(i).getStatus() == 0) {
						status[0]++;
					} else if (chiList.get(i).getStatus() == 1) {
						status[1]++;
					} else if (chiList.get(i).getStatus() == 2) {
						status[2]++;
					}
				}
				if (status[1] == chiList.size()) {
					state = 1;
				} else if (status[2] > 0) {
					state = 2;
				} else {
					state = 0;
				}
			} else if (child != null) {
				state = child.getStatus();
			}
			switch (state) {
			case 0:
				childState.setText("待处理");
				childState.setBackgroundColor(Color.parseColor("#c5c4c4"));
				break;

			case 1:
				childState.setText("已预订");
				childState.setBackgroundColor(Color.parseColor("#7bc267"));
				break;

			case 2:
				// No background is set for this state, so the view keeps whatever background it
				// last had.
				childState.setText("出票失败");
				break;
			}

		}
	}

	/**
	 * An inner (non-static) class, because it needs the adapter's context and blurView to start
	 * the selection screens.
	 */
	class BackChangeListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_change_info:
				// The clicked view's tag must be a ChangeInfo. Type "0" opens the traffic source
				// screen and type "1" the hotel room screen; other types do nothing.
				ChangeInfo changeInfo = (ChangeInfo) v.getTag();
				if ("0".equals(changeInfo.getType())) {
					// getTotalPrice is parsed as an int here, but is passed as a string to the
					// hotel screen below.
					TrafficDialogData trafficData = new TrafficDialogData(Integer.parseInt(changeInfo.getTotalPrice()), changeInfo.getCabin(), -1, changeInfo.getContent(), changeInfo.getSourceUrl(), changeInfo.getSourceName(), changeInfo.getTrafficType(), false);
					TrafficSelectSourceActivity.start(context, blurView, trafficData);
				} else if ("1".equals(changeInfo.getType())) {
					RecommdRoom recommdRoom = new RecommdRoom();
					recommdRoom.setRest_count(-1);
					recommdRoom.setChangeInfo(changeInfo.getContent());
					recommdRoom.setSource(changeInfo.getSourceUrl());
					// A non-numeric available-people value makes parseInt throw
					// NumberFormatException.
					recommdRoom.setOccu(Integer.parseInt(changeInfo.getAvailablePeopleNum()));
					recommdRoom.setIs_break_free((changeInfo.getHasBreakfast()));
					recommdRoom.setRoomtype(changeInfo.getRooType());
					recommdRoom.setSource_name(changeInfo.getSourceName());
					HotelSelectInfoActivity.start(context, blurView, recommdRoom, changeInfo.getTotalPrice(),false);
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Must be called before rows are bound, because getItem and getView read both lists without a
	 * null check. It does not call notifyDataSetChanged, so a caller that is refreshing the list
	 * calls it after this.
	 */
	public void setDatas(OrderDetail data) {
		this.data = data;
		tChildOrders = data.getTrafficChildOrder();
		hChildOrders = data.getHotelChildOrder();
	}
	
	public static CharSequence getHtmlString(String htmlString) {
		return Html.fromHtml(htmlString);
	}

}
