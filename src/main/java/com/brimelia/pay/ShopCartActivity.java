/*
 * Shows a shopping cart of a trip's traffic and hotel items that are not yet ordered, lets the
 * user tick items and see a running total, and then either continues to service selection or marks
 * the ticked items as self-booked on the server. The cart is filled by one of two paths: a
 * SubOrderWrap passed in the intent, or a travel id whose products LoadProduct fetches. Both paths
 * end in initTravelerCount, initDataByTravelProduct and refreshCountDesViews. Each row is a
 * HashMap in hotelData or trafficData holding a KEY_CHECK flag and a KEY_DATA product, and row
 * clicks flip that flag and recompute the total. Before leaving the screen, the ticked rows, the
 * traveler count kept as a tag on tvTravelerCount, and the trip id are copied into the shared
 * OrderCreater.
 */
package com.brimelia.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.activity.StartActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.dialog.BrimeliaSingleChooseDialog;
import com.brimelia.eventbus.EventRefreshTravelTicket;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.entry.Product;
import com.brimelia.order.entry.TrafficJoinInfo;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.pay.bean.SubOrder;
import com.brimelia.pay.bean.SubOrderWrap;
import com.brimelia.pay.ui.TravelTicketListAty;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.widget.ListViewForScrollView;
import com.brimelia.widget.BrimeliaCheckNetTextView;
import com.brimelia.widget.MultiEllipsizeTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartActivity extends BaseActivity {

	/**
	 * Obtained in onCreate through OrderCreater.get(true); the next-step handler and saveAsBuySelf
	 * fill it with the selections before it is used further.
	 */
	private OrderCreater creator;
	private ListViewForScrollView HotelList;
	private ListViewForScrollView TrafficList;
	private SimpleAdapter hotelAdapter;
	private SimpleAdapter trafficAdapter;
	/**
	 * Each hotel row maps the adapter's display keys to strings, plus KEY_CHECK to a Boolean and
	 * KEY_DATA to the HotelProduct. The adapter reads this same list, so it is changed in place
	 * and then notified.
	 */
	private ArrayList<HashMap<String, Object>> hotelData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Each traffic row's KEY_DATA is the whole leg list of one journey. It also holds "coms", a
	 * String array of company codes, and "traffic_type", a drawable resource id; both are read
	 * only in getView.
	 */
	private ArrayList<HashMap<String, Object>> trafficData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Stays null on the travel-id path until LoadProduct.onResult sets it. The click handlers
	 * dereference it.
	 */
	private SubOrderWrap orderWrap;
	private TextView tv_bottom_cost, tv_bottom_title;
	private BrimeliaCheckNetTextView tv_bottom_next_step;
	private TextView tv_Back;
	private TextView tv_Title;
	private TextView tvTrafficSummary, tvHotelSummary;
	private TextView tvTravelerCount;

	private View vOptionBuySelf;

	/**
	 * When 1, the buy views are shown, the title is "旅行费用清单" and rows start ticked. Any other
	 * value shows the self-book button instead and rows start unticked.
	 */
	private int orderBuyType;
	private String travelId;
	private View root;

	/**
	 * 以已有的 {@link SubOrderWrap} 来创建购物车
	 * 
	 * @param context
	 * @param subOrder
	 */
	public static void start(Context context, SubOrderWrap subOrder, int orderBuyType) {
		// onCreate reads the subOrder extra only when there is no travelId extra.
		Intent intent = new Intent(context, ShopCartActivity.class);
		intent.putExtra("subOrder", subOrder);
		intent.putExtra("orderBuyType", orderBuyType);
		context.startActivity(intent);
	}

	/**
	 * 以travelId 来 创建购物车，需要去服务器获取 {@link SubOrderWrap}
	 * 
	 * @param context
	 * @param tid
	 */
	public static void start(Context context, String tid) {
		Intent intent = new Intent(context, ShopCartActivity.class);
		intent.putExtra("travelId", tid);
		intent.putExtra("orderBuyType", 1);
		context.startActivity(intent);
	}

	/**
	 * Carries the same extras as start(Context, String), but returns the intent so the caller can
	 * decide how to launch it.
	 */
	public static Intent startIntent(Context context, String tid) {
		Intent intent = new Intent(context, ShopCartActivity.class);
		intent.putExtra("travelId", tid);
		intent.putExtra("orderBuyType", 1);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcart);
		logEvent("order_create_shopcar_view");
		Intent intent = getIntent();

		// Without an orderBuyType extra the screen simply finishes. travelId takes precedence over
		// subOrder when both are present.
		if (intent != null && intent.hasExtra("orderBuyType")) {
			if (intent.hasExtra("travelId")) {
				travelId = intent.getStringExtra("travelId");
			} else if (intent.hasExtra("subOrder")) {
				orderWrap = (SubOrderWrap) getIntent().getSerializableExtra("subOrder");
			}

			orderBuyType = intent.getIntExtra("orderBuyType", 1);

			creator = OrderCreater.get(true);
			// The cart's lifetime comes from the configured order timeout, narrowed to int.
			creator.setTimeToLive((int) BrimeliaConfigModel.get().getData().getTimeoutOrder());
			// On this path the lists stay empty and the total shows "--" until LoadProduct
			// returns.
			if (!TextUtils.isEmpty(travelId)) {
				init();
				new LoadProduct(travelId).execute();
			} else if (orderWrap != null) {
				init();
				initTravelerCount();
				initDataByTravelProduct(orderWrap.getSuborder());
				refreshCountDesViews();
			} else {
				startActivity(new Intent(this, StartActivity.class));
				finish();
			}

		} else {
			finish();
		}

	}

	/**
	 * Order matters here: initLayout looks up the views and reads orderBuyType, initData builds
	 * the adapters that initDataByTravelProduct later notifies, and initListener uses views found
	 * by initLayout.
	 */
	private void init() {
		initLayout();
		initData();
		initListener();
	}

	private void initListener() {

		tv_bottom_next_step.isNeedNetCheck(false);// 下一步按钮不需要检测网络状态
		tv_bottom_next_step.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The count comes from the Integer tag set by initTravelerCount. The selections
				// are copied into the creator before the service selection screen opens through
				// the blurred dialog host.
				creator.setSelectedTravelerCount((Integer) tvTravelerCount.getTag());
				creator.setOrderSummary(orderWrap.getTid(), orderBuyType);
				creator.setSelectedHotelProduct(getSelectedHotelProduct());
				creator.seSelectedTrafficProduct(getSelectedTrafficProduct());
				Intent intent = new Intent(ShopCartActivity.this, BrimeliaServiceSelectActivity.class);
				BrimeliaDialogByAtyWithBlur.start(ShopCartActivity.this, intent);
			}
		});

		tv_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	private static final String KEY_DATA = "data";
	/**
	 * initDataByTravelProduct writes this flag under the literal "check_state", so that literal
	 * and this constant must stay equal.
	 */
	private static final String KEY_CHECK = "check_state";

	/**
	 * Collects the products of rows whose flag is true, in list order. The result is an empty list
	 * when nothing is ticked.
	 */
	private List<Product> getSelectedHotelProduct() {
		List<Product> selectedProduct = new ArrayList<Product>();
		if (hotelData != null) {
			for (Map<String, Object> map : hotelData) {
				if ((Boolean) map.get(KEY_CHECK))
					selectedProduct.add((Product) map.get(KEY_DATA));
			}
		}
		return selectedProduct;
	}

	/**
	 * Each element of the result is one journey's full leg list, not a single leg.
	 */
	private List<List<TrafficProduct>> getSelectedTrafficProduct() {
		List<List<TrafficProduct>> selectedProduct = new ArrayList<List<TrafficProduct>>();
		if (trafficData != null)
			for (Map<String, Object> map : trafficData) {
				if ((Boolean) map.get(KEY_CHECK))
					selectedProduct.add((List<TrafficProduct>) map.get(KEY_DATA));
			}
		return selectedProduct;
	}

	/**
	 * Uses the adult count from the summary and falls back to 1 when there is no summary. The
	 * Integer tag is the value that later code reads; the text is only for display.
	 */
	private void initTravelerCount() {
		int count = 1;
		if (orderWrap.getSummary() != null) {
			count = orderWrap.getSummary().getAdults();
		}
		tvTravelerCount.setText(count + "人");
		tvTravelerCount.setTag(Integer.valueOf(count));
	}

	private void initData() {
		// 底部初始化
		tv_bottom_title.setText("订单总计");
		tv_bottom_next_step.setText("下一步");
		tv_bottom_cost.setText("--");

		// 交通列表
		trafficAdapter = new SimpleAdapter(this, trafficData, R.layout.item_pay_shopcart_traffic, new String[] { "title",
				"leave_time", "arrive_time", "leave_airport", "arrive_airport", "traffic_company", "traffic_price",
				"traffic_price_notice" }, new int[] { R.id.tv_src_des_and_data, R.id.tv_time_leave,
				R.id.tv_time_arrive, R.id.tv_airport_leave, R.id.tv_airport_arrive, R.id.tv_companynames,
				R.id.tv_traffic_price, R.id.tv_traffic_price_notice }) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// SimpleAdapter binds the string columns by key. The rest of this method then sets
				// the checkbox, the type icon and the company names. The click listener is
				// installed again on every bind, so a recycled row always toggles the row at its
				// current position and then recomputes the total.
				View retView = super.getView(position, convertView, parent);
				final ImageButton imageButton = (ImageButton) retView.findViewById(R.id.imgbt_traffic_check_state);
				retView.findViewById(R.id.ll_cost).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((Boolean) trafficData.get(position).get(KEY_CHECK)) {
							trafficData.get(position).put(KEY_CHECK, false);
							imageButton.setImageResource(R.drawable.cbx_unchecked_44x44);
						} else {
							trafficData.get(position).put(KEY_CHECK, true);
							imageButton.setImageResource(R.drawable.cbx_checked_44x44);
						}
						ShopCartActivity.this.refreshTotalCostAndBuybtn();
					}
				});

				// The image is set from the flag on each bind, because a recycled view may still
				// show another row's state.
				if ((Boolean) trafficData.get(position).get(KEY_CHECK)) {
					((ImageButton) retView.findViewById(R.id.imgbt_traffic_check_state))
							.setImageResource(R.drawable.cbx_checked_44x44);
				} else {
					((ImageButton) retView.findViewById(R.id.imgbt_traffic_check_state))
							.setImageResource(R.drawable.cbx_unchecked_44x44);
				}

				ImageView img_traffic_type = (ImageView) retView.findViewById(R.id.img_traffic_type_icon);
				img_traffic_type.setImageResource((Integer) trafficData.get(position).get("traffic_type"));

				// "traffic_company" is bound to an empty string above; here the view is filled
				// with one company code per leg instead.
				String[] temps = (String[]) trafficData.get(position).get("coms");
				MultiEllipsizeTextView tv_coms = (MultiEllipsizeTextView) retView.findViewById(R.id.tv_companynames);
				tv_coms.setText(temps);

				return retView;
			}

		};
		TrafficList.setAdapter(trafficAdapter); // 交通

		/** ************ 酒店列表 ************** */
		hotelAdapter = new SimpleAdapter(this, hotelData, R.layout.item_pay_shopcart_hotel, new String[] { "title",
				"hotel_cn_name", "hotel_local_name", "hotel_roomtype_and_daycount", "hotel_room_count", "hotel_cost" },
				new int[] { R.id.tv_city_and_date, R.id.tv_hotel_cn_name, R.id.tv_hotel_local_name,
						R.id.tv_roomtype_and_daycounts, R.id.tv_room_count, R.id.tv_hotel_price }) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Works like the traffic getView: the listener on ll_hotel_cost toggles hotelData
				// at the captured position and refreshes the total, and the checkbox image is set
				// from the flag on each bind.
				View retView = super.getView(position, convertView, parent);
				final ImageButton imageButton = (ImageButton) retView.findViewById(R.id.imgbt_cbx);

				retView.findViewById(R.id.ll_hotel_cost).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((Boolean) hotelData.get(position).get(KEY_CHECK)) {
							hotelData.get(position).put(KEY_CHECK, false);
							imageButton.setImageResource(R.drawable.cbx_unchecked_44x44);
						} else {
							hotelData.get(position).put(KEY_CHECK, true);
							imageButton.setImageResource(R.drawable.cbx_checked_44x44);
						}
						ShopCartActivity.this.refreshTotalCostAndBuybtn();
					}
				});

				if ((Boolean) hotelData.get(position).get(KEY_CHECK)) {
					((ImageButton) retView.findViewById(R.id.imgbt_cbx)).setImageResource(R.drawable.cbx_checked_44x44);
				} else {
					((ImageButton) retView.findViewById(R.id.imgbt_cbx))
							.setImageResource(R.drawable.cbx_unchecked_44x44);
				}
				return retView;
			}
		};
		HotelList.setAdapter(hotelAdapter);
	}

	/**
	 * Offers 1 to 6 rooms. "which" is zero-based, so picking the third entry sets 3 rooms. The
	 * rows are then rebuilt, which resets every check flag to its default.
	 */
	@Deprecated
	private void showRoomCountChoose(final HotelProduct product) {
		BrimeliaSingleChooseDialog dialog = new BrimeliaSingleChooseDialog(this);
		dialog.setItems(Arrays.<String>asList("1间", "2间", "3间", "4间", "5间", "6间"), product.getRoomCount() + "间")
				.setOnClickListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface chooseDialog, int which) {
						chooseDialog.dismiss();
						product.setRoomCount(which + 1);
						initDataByTravelProduct(orderWrap.getSuborder());
						chooseDialog.dismiss();
					}
				}).setTitle("房间数量选择").setMessage(product.getName()).show();

	}

	/**
	 * Stores the chosen count (which + 1) in the tag, then rebuilds the rows so the traffic adult
	 * numbers and price notices use the new count.
	 */
	@Deprecated
	private void showTravelerCountChoose() {
		BrimeliaSingleChooseDialog dialog = new BrimeliaSingleChooseDialog(this);
		dialog.setItems(Arrays.<String>asList("1人", "2人", "3人", "4人", "5人", "6人"), tvTravelerCount.getText().toString())
				.setOnClickListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface chooseDialog, int which) {
						chooseDialog.dismiss();
						int cnt = which + 1;
						tvTravelerCount.setText(cnt + "人");
						tvTravelerCount.setTag(cnt);
						initDataByTravelProduct(orderWrap.getSuborder());
					}
				}).setTitle("出行人数").show();
	}

	/**
	 * Only the positive button triggers the save; either button dismisses the dialog.
	 */
	private void showOrderBuySelfDialog() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					saveAsBuySelf();
				}
				dialog.dismiss();
			}
		};
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
		dialog.setMessage("是否将该商品标记为已自助预订");
		dialog.setNegativeButton("取消", listener);
		dialog.setPositiveButton("确定", listener);
		dialog.show();
	}

	/**
	 * 保存为自助预定状态
	 */
	private void saveAsBuySelf() {
		creator.setSelectedTravelerCount((Integer) tvTravelerCount.getTag());
		creator.setSelectedHotelProduct(getSelectedHotelProduct());
		creator.seSelectedTrafficProduct(getSelectedTrafficProduct());
		creator.setOrderSummary(orderWrap.getTid(), orderBuyType);

		OrderDetail order = creator.create();

		BrimeLiaOrderSaveTask brimeLiaPayTask = new BrimeLiaOrderSaveTask(Json2Object.createJsonString(order));
		brimeLiaPayTask.executeOnExecutor(UserApplication.instance.getExecutor());
	}

	/**
	 * Attached only when orderBuyType is not 1, which is the only case where the self-book button
	 * is shown.
	 */
	private OnClickListener viewClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_buy_byself:
				showOrderBuySelfDialog();
				break;
			}
		}
	};

	/**
	 * 初始化layout
	 */
	private void initLayout() {
		root = findViewById(R.id.root);
		TrafficList = (ListViewForScrollView) findViewById(R.id.trafficlist);
		HotelList = (ListViewForScrollView) findViewById(R.id.hotellist);
		tv_bottom_cost = (TextView) findViewById(R.id.tv_bottom_total_cost);
		tv_bottom_title = (TextView) findViewById(R.id.tv_bottom_title);
		tv_bottom_next_step = (BrimeliaCheckNetTextView) findViewById(R.id.tv_bottom_next_step);
		tv_Back = (TextView) findViewById(R.id.image_back);
		tv_Title = (TextView) findViewById(R.id.tv_title);
		tvTrafficSummary = (TextView) findViewById(R.id.traffic_count_summary);
		tvHotelSummary = (TextView) findViewById(R.id.hotel_count_summary);

		tvTravelerCount = (TextView) findViewById(R.id.shopcart_traveler_count);
		vOptionBuySelf = findViewById(R.id.btn_buy_byself);

		// The traveler count row is always hidden; the count itself is still kept as the view's
		// tag.
		findViewById(R.id.shopcart_traveler_count_rl).setVisibility(View.GONE);

		if (orderBuyType == 1) {
			findViewById(R.id.brimelia_buy_views).setVisibility(View.VISIBLE);
			tv_Title.setText("旅行费用清单");
		} else {
			vOptionBuySelf.setVisibility(View.VISIBLE);
			vOptionBuySelf.setOnClickListener(viewClickListener);
			tv_Title.setText("未预订清单");
		}
		((ScrollView) findViewById(R.id.scrollview)).smoothScrollTo(0, 0);
	}

	@Override
	public String getPageTitleFonUMeng() {
		return "购物车";
	}

	/**
	 * Rebuilds both lists from the suborder and keeps only items whose status is STATUS_NOT_ORDER.
	 * Each rebuild resets the check flags to the default for orderBuyType. tvTravelerCount's tag
	 * must already be set, because it is unboxed here.
	 */
	private void initDataByTravelProduct(SubOrder orders) {
		/** ************ 交通列表 **************** */
		trafficData.clear();
		List<List<TrafficProduct>> traffics = orders.getTraffic();
		boolean defaultChecked = (orderBuyType == 1);
		// A journey is a list of legs: the first leg supplies the departure time and station, and
		// the last leg the arrival. The list must be non-empty, since get(0) is read.
		for (List<TrafficProduct> traffic : traffics) {
			TrafficJoinInfo tJoinInfo = TrafficJoinInfo.create(traffic);
			tJoinInfo.setAdultNumber((Integer) tvTravelerCount.getTag());
			TrafficProduct trfp_stime = traffic.get(0);
			TrafficProduct trfp_etime = traffic.get(traffic.size() - 1);
			// The adult count is set on the first leg only, and the notice reads it back; for
			// example, a count of 2 gives "2人含税总价".
			trfp_stime.setAdultNum((Integer) tvTravelerCount.getTag());
			// Only the first leg's status decides whether the whole journey is listed.
			if (trfp_stime.getStatus() == Product.STATUS_NOT_ORDER) {
				HashMap<String, Object> product = new HashMap<String, Object>();
				product.put("title", tJoinInfo.getStartCity() + "-" + tJoinInfo.getEndCity() + " "
						+ DateFormatUtil.formatDate("  M月d日", tJoinInfo.getStartDate()));
				product.put("leave_time", trfp_stime.getSTimeAsHHmm());
				product.put("arrive_time", trfp_etime.getETimeAsHHmm());
				product.put("leave_airport", trfp_stime.getFromStation());
				product.put("arrive_airport", trfp_etime.getToStation());
				// One company code per leg; for example, a two-leg journey yields two codes for
				// the multi-line view.
				String[] coms = new String[traffic.size()];
				for (int i = 0; i < traffic.size(); i++) {
					coms[i] = traffic.get(i).getTraffiComCode();
				}
				product.put("traffic_company", "");
				product.put("coms", coms);
				product.put("traffic_price", tJoinInfo.getCost());
				product.put("traffic_price_notice", trfp_stime.getAdultNum() + "人" + "含税总价");
				product.put("check_state", defaultChecked);
				product.put(KEY_DATA, traffic);
				product.put("traffic_type", tJoinInfo.getIconResId());
				trafficData.add(product);
			}
		}
		trafficAdapter.notifyDataSetChanged();

		/** ************ 酒店列表 ************** */
		hotelData.clear();
		List<HotelProduct> hotels = orders.getHotel();
		for (HotelProduct hotel : hotels) {
			if (hotel.getStatus() == Product.STATUS_NOT_ORDER) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("title", hotel.getTitleForTicketInfo());
				map.put("hotel_cn_name", hotel.getName());
				map.put("hotel_local_name", hotel.getLocalName());
				map.put("hotel_roomtype_and_daycount", hotel.getRoomtype() + " " + hotel.getNight() + "晚");
				map.put("hotel_room_count", hotel.getRoomCount() + "间含税总价");
				map.put("hotel_cost", hotel.getTotalPrice());
				map.put("check_state", defaultChecked);
				map.put(KEY_DATA, hotel);
				hotelData.add(map);
			}
		}
		hotelAdapter.notifyDataSetChanged();

		// The total is recomputed after the rebuild so the footer and the buttons match the new
		// default flags.
		refreshTotalCostAndBuybtn();
	}

	/**
	 * Each summary line is hidden when its list has no rows; the text is HTML supplied by the
	 * wrap.
	 */
	private void refreshCountDesViews() {
		tvTrafficSummary.setText(Html.fromHtml(orderWrap.getTrafficSummary(true)));
		tvTrafficSummary.setVisibility(trafficAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
		tvHotelSummary.setText(Html.fromHtml(orderWrap.getHotelCountSummary(true)));
		tvHotelSummary.setVisibility(hotelAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Sums the total price of every leg of each ticked journey plus each ticked hotel. For
	 * example, a ticked journey with legs of 800 and 600 and a ticked hotel of 1200 gives 2600. A
	 * sum of zero or less shows "--".
	 */
	private void refreshTotalCostAndBuybtn() {
		int cost = 0;
		boolean hasChecked = false;
		for (Map<String, Object> m : trafficData) {
			if ((Boolean) m.get(KEY_CHECK)) {
				hasChecked = true;
				List<Product> ps = (List<Product>) m.get(KEY_DATA);
				for (Product p : ps) {
					cost += p.getTotalPrice();
				}
			}
		}
		for (Map<String, Object> m : hotelData) {
			if ((Boolean) m.get(KEY_CHECK)) {
				hasChecked = true;
				cost += ((Product) m.get(KEY_DATA)).getTotalPrice();
			}
		}

		tv_bottom_cost.setText(cost <= 0 ? "--" : String.valueOf(cost));

		// 有选中项时才启用下一步和自助预订
		tv_bottom_next_step.setEnabled(hasChecked);
		vOptionBuySelf.setEnabled(hasChecked);

	}

	/**
	 * Sends the order JSON through HttpClient with a fixed code and the user's token. parseResult
	 * returns true without inspecting the response, so onResult shows the success toast whenever
	 * it is reached.
	 */
	private class BrimeLiaOrderSaveTask extends com.brimelia.common.os.BrimeliaAsyncTask<Void, Void, Boolean> {

		private String query;

		public BrimeLiaOrderSaveTask(String query) {
			super(ShopCartActivity.this);
			this.query = query;
			setCloseActivityWhenNoNet(false);
		}

		@Override
		protected String doRequest(Void... params) throws BrimeliaInfoException {
			return HttpClient.getInstance().BrimeliaOrderPay("1704", getUser().getToken(), query);
		}

		@Override
		protected Boolean parseResult(JsonResult jsonResult) {
			return true;
		}

		@Override
		protected void onResult(Boolean result) {

			final Context context = ShopCartActivity.this;
			UserApplication.getInstance().showToast(context, "标记成功");
			// 返回到单子页面，刷新订单列表
			Intent intent = new Intent(ShopCartActivity.this, TravelTicketListAty.class);
			// CLEAR_TOP together with SINGLE_TOP reuses an existing ticket list instance and
			// clears the activities above it, this cart included.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			final String tId = creator.getTravelId();
			// Subscribers are told which trip's tickets to reload, using the travel id held by the
			// creator.
			EventBus.getDefault().post(new EventRefreshTravelTicket(tId));
			context.startActivity(intent);

		}

	}

	/**
	 * Serves the travel-id path. Its result handler takes the wrap from the base class and then
	 * runs the same three steps as the wrap path in onCreate.
	 */
	private class LoadProduct extends AbsLoadProductByTravelDetailsTask {

		public LoadProduct(String taskId) {
			super(ShopCartActivity.this, taskId, true, true, false, false);
		}

		@Override
		protected void onResult(ReceiveTripplan result) {
			orderWrap = getOrderWrapForShop();
			initTravelerCount();
			SubOrder packageProduct = orderWrap.getSuborder();
			initDataByTravelProduct(packageProduct);
			refreshCountDesViews();
		}

	}

}
