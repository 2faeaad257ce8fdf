/*
 * Pools inflated order-detail row views by type and binds order data into them through view
 * holders. get hands back a pooled view or inflates one, attaching a type-specific holder as the
 * tag and the shared click listener. put stores a view back under its type. The holders fill their
 * rows and also fill the ChangeInfo entries in the caller's reBackInfos list, tagging that entry
 * onto the "reback_view" view found in the caller's String-to-View map, so the list and the map
 * must be populated before binding.
 */
package com.brimelia.order.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.order.entry.ChildOrder;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.order.sourceentry.BusSource;
import com.brimelia.order.sourceentry.FlightSource;
import com.brimelia.order.sourceentry.HotelSource;
import com.brimelia.order.sourceentry.Source;
import com.brimelia.order.sourceentry.TrainSource;
import com.brimelia.uitls.FormatDIFDate;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.uitls.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewCache {
	/**
	 * These type codes select both the layout inflated in get and the pool key in cacheMap; get
	 * returns null for any other value and put ignores it.
	 */
	public final static int ITEM_CONTENT = 0;
	public final static int ITEM_WAIT = 1;
	public final static int ITEM_CHANGE = 2;

	private LayoutInflater inflater;
	/**
	 * Keyed by type code; a view returned by get carries the holder it was created with, because
	 * the tag is only set at inflation.
	 */
	SparseArray<List<View>> cacheMap = new SparseArray<List<View>>();
	private View.OnClickListener listener;
	private Context context;

	public ViewCache(Context context, View.OnClickListener listener) {
		this.listener = listener;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A pooled view is removed from the front of its list, so it is handed out once until it is
	 * put back.
	 */
	public View get(int type) {
		boolean exist = cacheMap.get(type) == null ? false : !cacheMap.get(type)
				.isEmpty();
		View view = null;
		
		ChangeHolder changeHolder;
		WaitHolder waitHolder;
		TicketInfoHolder ticketInfoHolder;
		if (exist) {
			view = cacheMap.get(type).remove(0);
		} else {
			// Each fresh view gets its holder as tag so callers can cast getTag() to ChangeHolder,
			// TicketInfoHolder or WaitHolder according to the type they asked for.
			switch (type) {
			case ITEM_CHANGE:
				view = inflater.inflate(R.layout.order_detail_item_change,
						null, false);
				changeHolder = new ChangeHolder(view);
				view.setOnClickListener(listener);
				view.setTag(changeHolder);
				break;
			case ITEM_CONTENT:
			view = inflater.inflate(R.layout.order_detail_view_first_spot,
					null, false);
				ticketInfoHolder = new TicketInfoHolder(view);
			view.setOnClickListener(listener);
			view.setTag(ticketInfoHolder);
				break;
			case ITEM_WAIT:
		view = inflater.inflate(R.layout.order_detail_view_trans_textview,
				null, false);
				waitHolder = new WaitHolder(view);
		view.setOnClickListener(listener);
		view.setTag(waitHolder);
				break;
			}
		}

		return view;
	}

	/**
	 * Every call stores a new one-element list, replacing whatever was pooled for that type, so at
	 * most one view per type is held at a time.
	 */
	public void put(int type, View view) {
		List<View> contentlist = new ArrayList<View>();
		List<View> waitlist = new ArrayList<View>();
		List<View> changelist = new ArrayList<View>();
		switch (type) {
		case ITEM_CHANGE:
			changelist.add(view);
			cacheMap.put(type, changelist);
			break;
		case ITEM_CONTENT:
			contentlist.add(view);
			cacheMap.put(type, contentlist);
			break;
		case ITEM_WAIT:
			waitlist.add(view);
			cacheMap.put(type, waitlist);
			break;
		}
	}

	public static class ChangeHolder {
		TextView changeNum;
		ImageView iv_icon_company;
		/**
		 * Indexed by the segment position i, so setData supports only i from 0 to 9; a larger i
		 * throws ArrayIndexOutOfBoundsException.
		 */
		String[] number = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

		public ChangeHolder(View view){
			changeNum = (TextView) view.findViewById(R.id.change_num);
			iv_icon_company = (ImageView) view.findViewById(R.id.iv_icon_company);
		}
		/**
		 * Copies the source's logo URL and name into reBackInfos.get(i) and loads the logo from
		 * the stored URL; reBackInfos must hold an entry at i.
		 */
		public void setData(List<ChildOrder> childList, int i, Source source,
				List<ChangeInfo> reBackInfos) {

			if (source != null) {
				reBackInfos.get(i).setSourceUrl(source.getSource());
			ImageloadDisplayUtil.DisplayImage(iv_icon_company,
						ImageloadDisplayUtil.getImageloadURL(reBackInfos.get(i).getSourceUrl()));
				reBackInfos.get(i).setSourceName(source.getName());
			}
			// With a single child order the label's visibility is left unchanged, so a reused view
			// keeps whatever state an earlier binding gave it; with two or more, i = 1 shows the
			// segment label built from "二".
			if (childList.size() > 1) {
				changeNum.setVisibility(View.VISIBLE);
				changeNum.setText("第" + number[i] + "段");
			}
		}

		/**
		 * Hotel orders use only the first ChangeInfo entry; unlike setData, the source name is not
		 * copied.
		 */
		public void setHotelData(HotelSource hotelSource,
				List<ChangeInfo> reBackInfos) {

			if (hotelSource != null) {
				reBackInfos.get(0).setSourceUrl(hotelSource.getSource());
			ImageloadDisplayUtil.DisplayImage(iv_icon_company,
						ImageloadDisplayUtil.getImageloadURL(reBackInfos.get(0).getSourceUrl()));
			}

		}
	}

	public static class WaitHolder {
		TextView waitDur;

		public WaitHolder(View view){
			this.waitDur = (TextView) view.findViewById(R.id.tv_wait_dur);
		}

		/**
		 * The whole wait array is rebuilt on every call and entry i is picked, so trafficProducts
		 * needs at least i + 2 legs; with fewer than two legs getWaitDur returns null and the
		 * indexing throws.
		 */
		public void setData(int i,
				List<ChildOrder> childList,
				List<TrafficProduct> trafficProducts) {
			waitDur.setText(getWaitDur(trafficProducts)[i]);
		}

		/**
		 * Produces one entry per gap between consecutive legs, for example three legs give two
		 * entries, each joining leg i's end time with leg i+1's start time.
		 */
		private String[] getWaitDur(List<TrafficProduct> trafficProducts) {
			String[] waitDur = null;
			if (trafficProducts.size() > 1) {
				waitDur = new String[trafficProducts.size() - 1];
				for (int i = 0; i < waitDur.length; i++) {
					// Takes the element after the first "_" in leg i's from-to city string, so
					// that string must contain an underscore.
					waitDur[i] = trafficProducts.get(i).getFromToCitys()
							.split("_")[1]
							+ " 停留时长："
							+ getItemDur(trafficProducts.get(i).getEndTime(),
									trafficProducts.get(i + 1).getStartTime());
				}
			}
			return waitDur;
		}

		/**
		 * 获取时长
		 */
		private String getItemDur(String arriveTime, String leaveTime) {
			// Both times are parsed with the pattern yyyyMMdd_HH:mm; zero parts are skipped, so 1
			// day, 2 hours and 0 minutes yields "1day2h", and a zero gap yields an empty string.
			FormatDIFDate dur = TimeUtils.dayStart2end(arriveTime, leaveTime,
					"yyyyMMdd_HH:mm");
			StringBuffer stringBuffer = new StringBuffer();
			if (dur.days > 0) {
				stringBuffer.append(dur.days);
				stringBuffer.append("day");
			}
			if (dur.hours > 0) {
				stringBuffer.append(dur.hours);
				stringBuffer.append("h");
			}
			if (dur.minutes > 0) {
				stringBuffer.append(dur.minutes);
				stringBuffer.append("min");
			}
			return stringBuffer.toString();
		}
	}

	public static class TicketInfoHolder {
		TextView startEndTime1;
		TextView startEndDur1;
		TextView summaryTitle1;
		TextView summaryContent1;
		TextView summaryContent2;
		TextView summaryContent3;
		
		public TicketInfoHolder(View view){
			this.startEndTime1 = (TextView) view.findViewById(R.id.tv_start_end_time1);
			this.startEndDur1 = (TextView) view.findViewById(R.id.tv_start_end_dur1);
			this.summaryTitle1 = (TextView) view.findViewById(R.id.tv_summary_title1);
			this.summaryContent1 = (TextView) view.findViewById(R.id.tv_summary_content1);
			this.summaryContent2 = (TextView) view.findViewById(R.id.tv_summary_content2);
			this.summaryContent3 = (TextView) view.findViewById(R.id.tv_summary_content3);
		}
		/**
		 * Fields of the single ChangeInfo at index are set as a side effect; the map must contain
		 * "reback_view", and "ll_child_bottom" when source is null.
		 */
		public void setData(Source source, TrafficProduct trafficProduct, OrderDetail orderDetail, List<ChangeInfo> reBackInfos, Map<String, View> cacheMap, int index) {
			
			ChangeInfo reBackInfo = reBackInfos.get(index);

			// Reset first because the view may be reused from the pool after a hotel binding
			// changed these visibilities.
			summaryContent2.setVisibility(View.GONE);
			summaryContent3.setVisibility(View.GONE);
			summaryTitle1.setVisibility(View.VISIBLE);
			summaryContent1.setVisibility(View.VISIBLE);
			
			reBackInfo.setTrafficType(trafficProduct.getMode());

			// The three type checks are independent ifs; a non-null source of another type sets
			// only the traffic type, leaving the row's texts from any earlier binding.
			if (null != source) {
				if (source instanceof FlightSource) {

					FlightSource flightSource = (FlightSource) source;
					SpannedHelper sb2 = new SpannedHelper();
					sb2.append(flightSource.getItemDateTitle());
					sb2.append(" ");
					sb2.append(flightSource.getItemDateDur(), 0xFF4E4C47, 0.8f);
					startEndTime1.setText(sb2.get());
					// The duration is appended into the time line above, so the separate duration
					// field is cleared.
					startEndDur1.setText("");
					// Both separators are unified before splitting, so "A|B_C" becomes three parts
					// and the title reads "A - C".
					String[] fromTo = flightSource.getStopoverAirportName()
							.replace("|", "_").split("_");
					summaryTitle1
							.setText(fromTo[0] + " - " + fromTo[fromTo.length - 1]);
					summaryContent1.setText(trafficProduct.getTraffiComCode());// 航空公司
					if (TextUtils.isEmpty(flightSource.getChangeInfo())) {
						reBackInfo.setContent("请以" + flightSource.getName()
								+ "及航空公司相关规定为准。");
					} else {
						reBackInfo.setContent(flightSource.getChangeInfo());
					}
					reBackInfo.setTotalPrice(flightSource.getPrice());

					String tempcabin = null;
					if (TextUtils.isEmpty(flightSource.getCabin())) {
						tempcabin = "";
					} else {
						// A cabin made only of underscores, such as "__", splits to an empty
						// array, hence the length check before taking the first part.
						String[] cabins = flightSource.getCabin().split("_");
						if (cabins.length == 0) {
							tempcabin = "";
						} else {
							tempcabin = cabins[0];
						}
					}

					reBackInfo.setCabin(tempcabin);

					// setTag stores a reference to the ChangeInfo, so later changes to the same
					// object are seen through the tag.
					cacheMap.get("reback_view").setTag(reBackInfo);

				}
				if (source instanceof TrainSource) {

					TrainSource trainSource = (TrainSource) source;

					SpannedHelper sb2 = new SpannedHelper();
					sb2.append(trafficProduct.getItemDateTitle());
					sb2.append(" ");
					sb2.append(trafficProduct.getItemDateDur(), 0xFF4E4C47, 0.8f);
					startEndTime1.setText(sb2.get());
					startEndDur1.setText("");
					summaryTitle1.setText(trafficProduct.getItemSummary());
					summaryContent1.setText(trafficProduct.getFromToNames()
							.replace("|", " - ").replace("_", " - "));
					if (TextUtils.isEmpty(trainSource.getChangeInfo())) {
						reBackInfo.setContent("请以" + trainSource.getName()
								+ "及铁路公司相关规定为准");
					} else {
						reBackInfo.setContent(trainSource.getChangeInfo());
					}
					reBackInfo.setTotalPrice(trainSource.getPrice());
					reBackInfo.setCabin(trainSource.getCabincan());
					cacheMap.get("reback_view").setTag(reBackInfo);
				}
				if (source instanceof BusSource) {
					BusSource busSource = (BusSource) source;

					SpannedHelper sb2 = new SpannedHelper();
					sb2.append(trafficProduct.getItemDateTitle());
					sb2.append(" ");
					sb2.append(trafficProduct.getItemDateDur(), 0xFF4E4C47, 0.8f);
					startEndTime1.setText(sb2.get());
					startEndDur1.setText("");
					summaryTitle1.setText(trafficProduct.getItemSummary());
					summaryContent1.setText(trafficProduct.getFromToNames());
					if (TextUtils.isEmpty(busSource.getChangeInfo())) {
						reBackInfo.setContent("请以" + busSource.getName()
								+ "及公交公司相关规定为准");
					} else {
						reBackInfo.setContent(busSource.getChangeInfo());
					}
					// Bus rows take the price from the product cost, not the source, and set no
					// cabin.
					reBackInfo.setTotalPrice(trafficProduct.getCost());
					cacheMap.get("reback_view").setTag(reBackInfo);
				}
			} else {
				// Without a source the bottom section is hidden and the date duration gets its own
				// field instead of being inline.
				cacheMap.get("ll_child_bottom").setVisibility(View.GONE);
				startEndTime1.setText(trafficProduct.getItemDateTitle());
				startEndDur1.setText(trafficProduct.getItemDateDur());
				summaryTitle1.setText(trafficProduct.getFromToNames().replace(
						"|", " - ").replace("_", " - "));
				summaryContent1.setText(trafficProduct.getTraffiComCode());// 方式
				reBackInfo.setTotalPrice(trafficProduct.getCost());
				cacheMap.get("reback_view").setTag(reBackInfo);
			}
		}
		/**
		 * Casts the child order's product and source to hotel types, so this must only be called
		 * for hotel child orders; the map must also hold TextViews under "fromToCitys" and
		 * "childCost", plus "payment" and "reback_view" when a source exists.
		 */
		public void setHotelData(ChildOrder childOrder, OrderDetail orderDetail,
				List<ChangeInfo> reBackInfos, Map<String, View> cacheMap) {

			HotelProduct hotelProduct = (HotelProduct) childOrder.getProduct();
			HotelSource hotelSource = (HotelSource) childOrder.getSource();

			summaryContent3.setVisibility(View.GONE);
			
			ChangeInfo reBackInfo = reBackInfos.get(0);
			startEndTime1.setText(hotelProduct.getItemDateTitle());
			startEndDur1.setText(hotelProduct.getItemDateDur());
			
			if (!TextUtils.isEmpty(hotelProduct.getName())) {
				summaryTitle1.setText(hotelProduct.getName());
				summaryTitle1.setVisibility(View.VISIBLE);
			} else {
				summaryTitle1.setVisibility(View.GONE);
			}

			if (hotelSource != null) {
				((TextView) cacheMap.get("fromToCitys")).setText(hotelSource.getCity());

				if (!TextUtils.isEmpty(hotelSource.getEnName())) {
					summaryContent1.setText(hotelSource.getEnName());
					summaryContent1.setVisibility(View.VISIBLE);
				} else {
					summaryContent1.setVisibility(View.GONE);
				}
				summaryContent2.setText(hotelSource
						.getItemSummaryContent2());

				// Payment emptiness is checked with BrimeliaTextUtils rather than TextUtils, and
				// the view is hidden when empty.
				if (BrimeliaTextUtils.isEmpty(hotelSource.getPayment())) {
					((TextView) cacheMap.get("payment")).setVisibility(View.GONE);
				} else {
					((TextView) cacheMap.get("payment")).setVisibility(View.VISIBLE);
					((TextView) cacheMap.get("payment")).setText(hotelSource.getPayment());
				}

				if (TextUtils.isEmpty(hotelSource.getChangeInfo())) {
					reBackInfo.setContent("请以" + hotelSource.getName() + "及酒店相关规定为准");
				} else {
					reBackInfo.setContent(hotelSource.getChangeInfo());
				}
				reBackInfo.setRooType(hotelSource.getRoomtype());
				reBackInfo.setHasBreakfast(hotelSource.isBreadfastFreeString());
				reBackInfo.setAvailablePeopleNum(hotelSource.getOccu());
				// Tagged before the total price is set; the tag holds the same object, so the
				// price set below still reaches it.
				cacheMap.get("reback_view").setTag(reBackInfo);

				((TextView) cacheMap.get("childCost")).setText(childOrder
						.getPrice() + "元");
				reBackInfo.setTotalPrice(hotelSource.getPrice());
			} else {
				cacheMap.get("ll_child_bottom").setVisibility(View.GONE);
				((TextView) cacheMap.get("fromToCitys")).setText(hotelProduct.getCity());
				if (!TextUtils.isEmpty(hotelProduct.getLocalName())) {
					summaryContent1.setText(hotelProduct.getLocalName());
					summaryContent1.setVisibility(View.VISIBLE);
				} else {
					summaryContent1.setVisibility(View.GONE);
				}
				summaryContent2.setText(hotelProduct.getItemSummaryContent2());// 房间
				((TextView) cacheMap.get("childCost")).setText(childOrder
						.getPrice() + "元");
				reBackInfo.setTotalPrice(hotelProduct.getCost());
				summaryContent1.setVisibility(View.GONE);
			}

			// Shown in both branches after its text is set; summaryContent3 stays hidden for hotel
			// rows.
			summaryContent2.setVisibility(View.VISIBLE);
			
			
		}

	}

}
