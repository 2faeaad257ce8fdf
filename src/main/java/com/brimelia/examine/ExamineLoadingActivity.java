/*
 * Shows a waiting screen while the order's selected items are verified. On creation it empties the
 * application's verification lists, resets the order creator and counts the selected travelers. It
 * then turns each selected traffic product into a flight, train or bus query and each hotel
 * product into a hotel query, cancels earlier check tasks and starts new ones. Ten seconds later,
 * unless the user has left with back, it opens the traffic confirmation screen if traffic queries
 * exist, else the hotel one, else it just closes.
 */
package com.brimelia.examine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.ui.HotelConfimActivity;
import com.brimelia.confim.ui.TrafficConfimActivity;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RouteHotelVerification;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import telvalix.task.multi.ticket.HotelCheckTask;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * 订单验证动画界面
 * 
 */
public class ExamineLoadingActivity extends BaseActivity {

	/**
	 * Application instance; supplies the shared verification lists and the handler that runs the
	 * delayed step.
	 */
	private UserApplication app;
	/**
	 * Order creator from get(false); the source of selected traffic, hotels and travelers.
	 */
	private OrderCreater creater;
	/**
	 * Departure and destination city IDs of the product being processed, reassigned for each
	 * product.
	 */
	private String[] fromToCitysIds;
	/**
	 * Both counters start at -1, so the first product processed brings them to 0.
	 */
	private int trafficIndex = -1;
	private int hotelIndex = -1;
	/**
	 * Traveler count, set before init so that every traffic query's num carries it.
	 */
	private Integer adult;
	/**
	 * Current check tasks; read by the delayed step to choose the next screen.
	 */
	private TicketCheckTask ticketCheckTask;
	private HotelCheckTask hotelCheckTask;
	/**
	 * Cleared when the user leaves through the back image or back key, so the delayed step then
	 * does nothing.
	 */
	private boolean isverification = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examineloading);
		MobclickAgent.onEvent(UserApplication.getInstance(),
				"order_create_anim_loading_view");
		app = (UserApplication) getApplication();
		List<TrafficVerificationData> trafficverificationdata = app
				.getTrafficverificationdata();
		// Entries from an earlier run are removed before new checks start.
		if (trafficverificationdata != null) {
			trafficverificationdata.clear();
		}

		List<HotelVerificationData> hotelverificationdata = app
				.getHotelverificationdata();
		if (hotelverificationdata != null) {
			hotelverificationdata.clear();
		}
		creater = OrderCreater.get(false);
		// Both calls run before the traveler count is read and before init builds queries from the
		// creator's state.
		creater.reSet();
		creater.bakToBeforeReplace();
		adult = creater.getSelectedTraveler().size();
		
		// Order matters: the layout first, then the data step, which starts the tasks and
		// schedules the delayed step, then the back listener.
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {
		initlayout();
		initdata();

		initlistener();

	}

	private void initlistener() {
		findViewById(R.id.image_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing the flag before finishing keeps the pending delayed step from
						// opening a confirmation screen.
						isverification = false;
						finish();
					}
				});
	}

	private void initdata() {
		creater = OrderCreater.get(false);
		// 交通验证
		List<List<TrafficProduct>> selectedTrafficProduct = creater
				.getSelectedTrafficProduct();
		// One inner list per group of selected traffic products, in the same order; a group whose
		// products match none of the three modes still adds an empty inner list.
		ArrayList<List<TrafficVerificationQuery>> trafficVerificationQueryList = new ArrayList<List<TrafficVerificationQuery>>();
		List<RouteHotelVerification> routeHotelVerifications = new ArrayList<RouteHotelVerification>();
		List<HotelProduct> selectedHotelProduct = creater
				.getSelectedHotelProduct();
		for (int i = 0; i < selectedTrafficProduct.size(); i++) {
			List<TrafficProduct> trafficProductlist = selectedTrafficProduct
					.get(i);
			List<TrafficVerificationQuery> TrafficVerificationQueryList = new ArrayList<TrafficVerificationQuery>();
			for (int j = 0; j < trafficProductlist.size(); j++) {
				trafficIndex++;
				TrafficProduct trafficProduct = trafficProductlist.get(j);
				String fromToCitysId = trafficProduct.getFromToCitysId();
				// The value holds two IDs joined by an underscore, e.g. "12_34" gives ["12",
				// "34"]; without an underscore both city IDs are empty strings.
				if (fromToCitysId != null && fromToCitysId.contains("_")) {
					fromToCitysIds = fromToCitysId.split("_");
				} else {
					fromToCitysIds = new String[] { "", "" };
				}
				// A null mode throws NullPointerException here; a mode other than flight, train or
				// bus adds no query.
				if (trafficProduct.getMode().equals("flight")) {
					// 设置飞机参数
					TrafficVerificationQuery TrafficVerificationQuery = new TrafficVerificationQuery();
					String from_to = trafficProduct.getFromToIds();
					String stime = trafficProduct.getStartTime();
					// Only the first underscore-separated part of the start time becomes deptdate,
					// while depttime keeps the whole string.
					String stime_split[] = stime.split("_");
					String etime = trafficProduct.getEndTime();
					// from_to needs an underscore, or reading from_to_split[1] throws
					// ArrayIndexOutOfBoundsException.
					String from_to_split[] = from_to.split("_");
					// Query types: v201 for flight, v204 for train, v210 for bus and v207 for
					// hotel.
					TrafficVerificationQuery.setType("v201");
					TrafficVerificationQuery.setMode("flight");
					TrafficVerificationQuery.setCorp(trafficProduct.getCom());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getRouteIndex());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getSubIndex());
					TrafficVerificationQuery.setCabin_cn(trafficProduct
							.getCls());
					TrafficVerificationQuery.setReplace(false);
					TrafficVerificationQuery.setMd5(trafficProduct.getMd5());
					TrafficVerificationQuery.setTicketnum(trafficProduct
							.getNum());
					TrafficVerificationQuery.setFrom_to(trafficProduct.getFromToIds());
					TrafficVerificationQuery.setDepttime_range(trafficProduct.getDeptTimeRange());
					TrafficVerificationQuery.setT_range_arri(trafficProduct.getRangeArriveDate());
					TrafficVerificationQuery.setFrom_to_cityname(trafficProduct.getFromToCitys());
					TrafficVerificationQuery.setRidx(trafficProduct.getRouteIndex());
					TrafficVerificationQuery.setCost(trafficProduct.getCost());
					TrafficVerificationQuery.setCom(trafficProduct.getCom());
					TrafficVerificationQuery.setStime(trafficProduct.getStartTime());
					TrafficVerificationQuery.setEtime(trafficProduct.getEndTime());
					TrafficVerificationQuery.setDeptid(from_to_split[0]);
					TrafficVerificationQuery.setDestid(from_to_split[1]);
					TrafficVerificationQuery.setDeptdate(stime_split[0]);
					TrafficVerificationQuery.setDepttime(stime);
					TrafficVerificationQuery.setDeptcityid(fromToCitysIds[0]);
					TrafficVerificationQuery.setDestcityid(fromToCitysIds[1]);
					// num is the traveler count from onCreate, while ticketnum comes from the
					// product.
					TrafficVerificationQuery.setNum(adult);
					TrafficVerificationQuery.setCode(trafficProduct.getCode());
					TrafficVerificationQuery.setDesttime(etime);
					TrafficVerificationQuery.setSource(trafficProduct.getSource());
					TrafficVerificationQueryList.add(TrafficVerificationQuery);
				}
				// Train queries carry the same fields as flight queries under type v204.
				if (trafficProduct.getMode().equals("train")) {
					// 设置火车参数
					TrafficVerificationQuery TrafficVerificationQuery = new TrafficVerificationQuery();
					String from_to = trafficProduct.getFromToIds();
					String stime = trafficProduct.getStartTime();
					String stime_split[] = stime.split("_");
					String etime = trafficProduct.getEndTime();
					String etime_split[] = etime.split("_");
					String from_to_split[] = from_to.split("_");
					TrafficVerificationQuery.setType("v204");
					TrafficVerificationQuery.setMode("train");
					TrafficVerificationQuery.setCorp(trafficProduct.getCom());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getRouteIndex());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getSubIndex());
					TrafficVerificationQuery.setCabin_cn(trafficProduct.getCls());
					TrafficVerificationQuery.setReplace(false);
					TrafficVerificationQuery.setTicketnum(trafficProduct
							.getNum());
					TrafficVerificationQuery.setFrom_to(trafficProduct
							.getFromToIds());
					TrafficVerificationQuery.setFrom_to_cityname(trafficProduct.getFromToCitys());
					TrafficVerificationQuery.setRidx(trafficProduct.getRouteIndex());
					TrafficVerificationQuery.setCost(trafficProduct.getCost());
					TrafficVerificationQuery.setDepttime_range(trafficProduct.getDeptTimeRange());
					TrafficVerificationQuery.setT_range_arri(trafficProduct.getRangeArriveDate());
					TrafficVerificationQuery.setCom(trafficProduct.getCom());
					TrafficVerificationQuery.setStime(trafficProduct.getStartTime());
					TrafficVerificationQuery.setEtime(trafficProduct.getEndTime());
					TrafficVerificationQuery.setDeptid(from_to_split[0]);
					TrafficVerificationQuery.setDestid(from_to_split[1]);
					TrafficVerificationQuery.setDeptdate(stime_split[0]);
					TrafficVerificationQuery.setMd5(trafficProduct.getMd5());
					TrafficVerificationQuery.setDepttime(stime);
					TrafficVerificationQuery.setDeptcityid(fromToCitysIds[0]);
					TrafficVerificationQuery.setDestcityid(fromToCitysIds[1]);
					TrafficVerificationQuery.setNum(adult);
					TrafficVerificationQuery.setCode(trafficProduct.getCode());
					TrafficVerificationQuery.setDesttime(etime);
					TrafficVerificationQuery.setSource(trafficProduct.getSource());
					TrafficVerificationQueryList.add(TrafficVerificationQuery);

				}

				// Bus queries are filled like the others, except that code is set from the
				// product's md5.
				if (trafficProduct.getMode().equals("bus")) {// 长途车

					TrafficVerificationQuery TrafficVerificationQuery = new TrafficVerificationQuery();

					String from_to = trafficProduct.getFromToIds();
					String stime = trafficProduct.getStartTime();
					String stime_split[] = stime.split("_");
					String etime = trafficProduct.getEndTime();
					String etime_split[] = etime.split("_");
					String from_to_split[] = from_to.split("_");
					TrafficVerificationQuery.setCabin_cn(trafficProduct
							.getCls());
					TrafficVerificationQuery.setType("v210");
					TrafficVerificationQuery.setMode("bus");
					TrafficVerificationQuery.setCorp(trafficProduct.getCom());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getRouteIndex());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getSubIndex());
					TrafficVerificationQuery.setReplace(false);
					TrafficVerificationQuery.setTicketnum(trafficProduct
							.getNum());
					TrafficVerificationQuery.setFrom_to(trafficProduct
							.getFromToIds());
					TrafficVerificationQuery
							.setFrom_to_cityname(trafficProduct
									.getFromToCitys());
					TrafficVerificationQuery.setRidx(trafficProduct
							.getRouteIndex());
					TrafficVerificationQuery.setCost(trafficProduct.getCost());
					TrafficVerificationQuery.setDepttime_range(trafficProduct.getDeptTimeRange());
					TrafficVerificationQuery.setT_range_arri(trafficProduct.getRangeArriveDate());
					TrafficVerificationQuery.setCom(trafficProduct.getCom());
					TrafficVerificationQuery.setStime(trafficProduct.getStartTime());
					TrafficVerificationQuery.setEtime(trafficProduct.getEndTime());
					TrafficVerificationQuery.setDeptid(from_to_split[0]);
					TrafficVerificationQuery.setDestid(from_to_split[1]);
					TrafficVerificationQuery.setDeptdate(stime_split[0]);
					TrafficVerificationQuery.setMd5(trafficProduct.getMd5());
					TrafficVerificationQuery.setDepttime(stime);
					TrafficVerificationQuery.setDeptcityid(fromToCitysIds[0]);
					TrafficVerificationQuery.setDestcityid(fromToCitysIds[1]);
					TrafficVerificationQuery.setNum(adult);
					TrafficVerificationQuery.setCode(trafficProduct.getMd5());
					TrafficVerificationQuery.setDesttime(etime);
					TrafficVerificationQuery.setSource(trafficProduct.getSource());
					TrafficVerificationQueryList.add(TrafficVerificationQuery);

				}
			}
			// The group's list is added even when empty, keeping its position aligned with the
			// group order.
			trafficVerificationQueryList.add(TrafficVerificationQueryList);

		}

		for (HotelProduct hotelProduct : selectedHotelProduct) {
			hotelIndex++;

			String date = hotelProduct.getDate();
			// The first two hyphen-separated parts become check-in and check-out, e.g. "A-B"; a
			// date with no hyphen makes dates[1] throw.
			String dates[] = date.split("-");
			RouteHotelVerification routehotelverification = new RouteHotelVerification();
			routehotelverification.setType("v207");
			routehotelverification.setName(hotelProduct.getName());
			routehotelverification.setCity(hotelProduct.getCity());
			routehotelverification.setLname(hotelProduct.getLocalName());
			routehotelverification.setDate(hotelProduct.getDate());
			routehotelverification.setIcon(hotelProduct.getIcon());
			routehotelverification.setHid(hotelProduct.getID());
			routehotelverification.setCheckIn(dates[0]);
			routehotelverification.setCheckOut(dates[1]);
			routehotelverification.setRoom_count(hotelProduct.getRoomCount());
			// The room type is sent as a one-element list.
			ArrayList<String> stringlist = new ArrayList<String>();
			stringlist.add(hotelProduct.getType());
			routehotelverification.setSelectRoom(stringlist);
			routehotelverification.setCid(hotelProduct.getCid());
			routehotelverification.setSource(hotelProduct.getSource());
			routeHotelVerifications.add(routehotelverification);
		}
		// 验证任务
		ticketCheckTask = TicketCheckTask.get();
		// An earlier task that has params is cancelled and its query list emptied; if no new task
		// replaces it, the delayed step sees zero queries and moves on.
		if (ticketCheckTask!=null&&ticketCheckTask.getParams()!=null) {
			ticketCheckTask.cancel();
			ticketCheckTask.getQuerys().clear();
		}
		

		hotelCheckTask = HotelCheckTask.get();
		if (hotelCheckTask!=null&&hotelCheckTask.getParams()!=null) {
			hotelCheckTask.cancel();
			hotelCheckTask.getQuerys().clear();
		}

		// There is one outer entry per selected group, so a task starts whenever any group exists,
		// even if every inner list is empty.
		if (trafficVerificationQueryList != null
				&& trafficVerificationQueryList.size() > 0) {
			ticketCheckTask = TicketCheckTask.create(trafficVerificationQueryList);
			ticketCheckTask.start();
		}

		// Hotel checks start only if at least one hotel product was selected.
		if (routeHotelVerifications != null
				&& routeHotelVerifications.size() > 0) {
			hotelCheckTask = HotelCheckTask.create(routeHotelVerifications);
			hotelCheckTask.start();
		}
		// Runs on the application's handler 10 000 ms later; nothing here removes it, so the flag
		// alone decides whether it acts.
		app.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {	
				if (isverification) {
					logEvent("order_create_traffic_check_view");
					// Traffic comes first: the traffic confirmation opens if the traffic task
					// holds queries; otherwise the hotel confirmation, started with true, opens if
					// hotel queries exist.
					if(ticketCheckTask!=null&&ticketCheckTask.getQuerys().size()>0){
						Intent intent = new Intent(ExamineLoadingActivity.this,
								TrafficConfimActivity.class);
						startActivity(intent);
						finish();
					}else if(hotelCheckTask!=null&&hotelCheckTask.getQuerys().size()>0){
						HotelConfimActivity.start(ExamineLoadingActivity.this, true) ;
						finish();
					}else{
						// With nothing to confirm, the screen just closes.
						finish();
					}
				}
			}
		}, 10000);
	}

	private void initlayout() {

		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.examine_title);
	}
	
	@Override
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the flag before finishing, so the delayed step stays idle.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isverification = false;
			finish();
		}
		return false;

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public String getPageTitleFonUMeng() {
		return "验票动画";
	}

}
