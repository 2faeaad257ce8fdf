/*
 * Shows the detail page for one shopping place. onCreate binds the views and reads the serialized
 * query from the launching intent, then starts LoadView with that query. When the load returns,
 * onResult turns the tag's separators into the "、" mark and hands the detail to
 * setViewDataByResult. That method fills the image pager, text fields, summary toggle, open-time
 * and play-time sections, map and address, and hides each section whose data is missing. The image
 * lists and infoCalendars belong to the activity and are shared with their adapters, so appending
 * to them and then notifying refreshes the screen. Back returns result code 0 and the add button
 * returns 3; both finish the activity.
 */
package com.brimelia.incity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.map.OsMapView;
import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.LoadInfo;
import com.brimelia.incity.entity.BizHour;
import com.brimelia.incity.entity.InfoDetail;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.incity.entity.RecInfo;
import com.brimelia.map.MapDetailsActivity;
import com.brimelia.map.MapRoute;
import com.brimelia.route.hotel.ui.MyPagerAdapter;
import com.brimelia.uitls.BrimeliaTextUtils;
import co.brimelia.common.util2.AppUtils;
import com.brimelia.user.util.PxToDputil;
import com.brimelia.widget.HorizontalListView;
import com.brimelia.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailActivity extends BaseActivity {

	TextView title;
	LinearLayout detailHolePageLayout;
	ViewPager shopPager;
	TextView imagePage;
	TextView shopName;
	TextView shopLname;
	TextView shopTag;
	TextView shopCost;
	TextView shopCommTscore;
	RelativeLayout shopSummaryLayout;
	TextView shopIntroduction;
	TextView shopSummary;
	CheckBox shopSummaryFull;
	RelativeLayout playTimeLayout;
	
	LinearLayout shopOpenTimeLayout;
	HorizontalListView shopOpenTimeStructuring;
	LinearLayout shopOpenTime;
	TextView detailLineDashed;
	
	LinearLayout shopPlayTimeLayout;
	LinearLayout shopPlayTime;
	TextView shopAddr;
	private OsMapView mapView;
	TextView shopCommNum;

	// 存储图片地址的list
	ArrayList<String> imgs;
	// 存储图片地址的list（详情用）
	ArrayList<String> imgDetails;
	/**
	 * The same list instance is given to shopOpenTimeAdapter in initData and passed again through
	 * setData once the calendar arrives.
	 */
	ArrayList<BizHour> infoCalendars;
	MyPagerAdapter myPagerAdapter;
	InfoOpenTimeAdapter shopOpenTimeAdapter;
	/**
	 * Line limit for the collapsed summary, applied when the expand checkbox is unchecked.
	 */
	private static final Integer MAX_LENGTH = 5;
	private RelativeLayout viewPagerContainer;
	UserApplication app;
	
	/**
	 * Written into the query through setMode before the load starts.
	 */
	private static final Integer VIEW_MODE = 3;

	// 购物详情的查询参数
	InfoDetailQuery infoDetailQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_detail_activity);

		// The cost view is hidden for shopping; initLayout still binds it to shopCost.
		findViewById(R.id.view_cost).setVisibility(View.GONE);

		// init must run before execute, because initData is what creates infoDetailQuery; starting
		// the load first would pass null.
		init();
		new LoadView().execute(infoDetailQuery);
	}

	/**
	 * initLayout must come first because initData and initListener call methods on the bound view
	 * fields.
	 */
	private void init() {
		initLayout();
		initData();
		initListener();
	}

	private void initLayout() {
		title = (TextView) findViewById(R.id.title);
		detailHolePageLayout = (LinearLayout) findViewById(R.id.detail_hole_page_layout);
		shopPager = (ViewPager) findViewById(R.id.view_gallery);
		imagePage = (TextView) findViewById(R.id.image_of_page);
		shopName = (TextView) findViewById(R.id.view_name);
		shopLname = (TextView) findViewById(R.id.view_lname);
		shopTag = (TextView) findViewById(R.id.view_tag);
		shopCost = (TextView) findViewById(R.id.view_cost);
		shopCommTscore = (TextView) findViewById(R.id.view_comm_tscore);
		viewPagerContainer = (RelativeLayout) findViewById(R.id.view_gallery_container);
		shopCommNum = (TextView) findViewById(R.id.view_comm_num);
		shopSummaryLayout = (RelativeLayout) findViewById(R.id.view_summary_layout);
		shopIntroduction = (TextView) findViewById(R.id.view_introduction);
		shopSummary = (TextView) findViewById(R.id.view_summary);
		shopSummaryFull = (CheckBox) findViewById(R.id.view_summary_full);
		playTimeLayout = (RelativeLayout) findViewById(R.id.play_time_layout);
		shopOpenTimeLayout = (LinearLayout) findViewById(R.id.view_open_time_layout);
		shopOpenTimeStructuring = (HorizontalListView) findViewById(R.id.view_open_time_structuring);
		shopOpenTime = (LinearLayout) findViewById(R.id.view_open_time);
		detailLineDashed = (TextView) findViewById(R.id.detail_line_dashed);
		shopPlayTimeLayout = (LinearLayout) findViewById(R.id.view_play_time_layout);
		shopPlayTime = (LinearLayout) findViewById(R.id.view_play_time);
		shopAddr = (TextView) findViewById(R.id.view_location);
		mapView = (OsMapView) findViewById(R.id.mapview);
	}

	private void initData() {
		title.setText("购物详情");
		shopIntroduction.setText("购物介绍");

		app = (UserApplication) getApplication();
		// If the intent carries no extras, getExtras() returns null and this line throws; a
		// missing key leaves infoDetailQuery null and setMode throws.
		infoDetailQuery = (InfoDetailQuery) getIntent().getExtras().getSerializable("infoDetailQuery");
		infoDetailQuery.setMode(VIEW_MODE);
		// When the query's isCheckInfo flag is set, the add-to-list button is disabled.
		if (infoDetailQuery.isCheckInfo()) {
			findViewById(R.id.view_selected).setEnabled(false);
		}
		// Both lists start empty and are handed to the adapter here; setViewDataByResult fills
		// them later.
		imgs = new ArrayList<String>();
		imgDetails = new ArrayList<String>();

		myPagerAdapter = new MyPagerAdapter(this, imgs, imgDetails,
				R.drawable.detail_hotel_loading_icon,
				R.drawable.detail_hotel_default_icon, viewPagerContainer);
		shopPager.setAdapter(myPagerAdapter);

		infoCalendars = new ArrayList<BizHour>();
		shopOpenTimeAdapter = new InfoOpenTimeAdapter(this, infoCalendars);
		shopOpenTimeStructuring.setAdapter(shopOpenTimeAdapter);
		
	}

	private void initListener() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty intent with result code 0 tells the caller nothing was added; the add
				// button below returns 3 instead.
				Intent intent = new Intent();
				setResult(0, intent);
				finish();
			}
		});
		// 添加到列表
		findViewById(R.id.view_selected).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						logEvent("tra_city_act_shop_add");
						
						Intent intent = new Intent();
						setResult(3, intent);
						finish();
					}
				});

		shopPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				// The guard keeps the counter from showing "1/0" before any images exist. For
				// example, at position 0 with four images the label reads "1/4".
				if (myPagerAdapter.getCount() != 0) {
					imagePage.setText(String.valueOf(position + 1) + "/"
							+ String.valueOf(myPagerAdapter.getCount()));
					if (shopPager != null) {
						shopPager.invalidate();
					}
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		// Checking the box removes the line limit and shows the collapse label; unchecking
		// restores MAX_LENGTH lines and the read-all label.
		shopSummaryFull
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							shopSummary.setMaxLines(Integer.MAX_VALUE);
							shopSummaryFull
									.setText(getResources()
											.getString(
													R.string.view_look_put_away));
						} else {
							shopSummary.setMaxLines(MAX_LENGTH);
							shopSummaryFull.setText(getResources().getString(
									R.string.view_look_all_note));
						}
						;
					}
				});

		// A CheckBox toggles its checked state before this click listener runs. The first tap
		// therefore expands the summary through the change listener, and this listener then hides
		// the box, so the summary stays expanded.
		shopSummaryFull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopSummary.setMaxLines(Integer.MAX_VALUE);
				shopSummaryFull.setVisibility(View.GONE);

			}
		});

	}

	/**
	 * Runs the LoadInfo load bound to this activity and receives the loaded InfoDetail in
	 * onResult.
	 */
	private class LoadView extends LoadInfo {

		public LoadView() {
			super(ShoppingDetailActivity.this);
		}

		@Override
		protected void onResult(InfoDetail result) {

			StringBuilder tag = new StringBuilder();
			StringBuilder builder = new StringBuilder();
			String originTag = result.getTag();

			// 去掉空格，并把各种分隔符统一替换为顿号
			if (originTag != null) {
				for (int i = 0; i < originTag.length(); i++) {
					if (originTag.charAt(i) != ' ') {
						if (originTag.charAt(i) == '|' || originTag.charAt(i) == '\\'
								|| originTag.charAt(i) == '/'
								|| originTag.charAt(i) == '｜')
							tag.append("、");
						else
							tag.append(originTag.charAt(i));
					}
				}
				result.setTag(tag.toString());
			}

			setViewDataByResult(result);

		}
	}

	/**
	 * Fills the page only when the detail has a name; otherwise nothing is set and the layout's
	 * visibility stays as inflated.
	 */
	private void setViewDataByResult(InfoDetail infoDetail) {

		if (infoDetail.getName() != null) {
			detailHolePageLayout.setVisibility(View.VISIBLE);

			// Each image URL is the prefix, the image name and the size suffix joined together,
			// and the same URL goes into both lists. With no images, a single empty string gives
			// the pager one page, so the counter reads "1/1".
			if (null != infoDetail.getImg() && infoDetail.getImg().size() > 0) {
				for (int i = 0; i < infoDetail.getImg().size(); i++) {
					imgs.add(infoDetail.getImgprefix()
							+ infoDetail.getImg().get(i)
							+ infoDetail.getImgsize2());
					imgDetails.add(infoDetail.getImgprefix()
							+ infoDetail.getImg().get(i)
							+ infoDetail.getImgsize2());
				}
			} else {
				imgs.add("");
				imgDetails.add("");
			}

			myPagerAdapter.setData(imgs, imgDetails);
			myPagerAdapter.notifyDataSetChanged();

			shopName.setText(infoDetail.getName());

			if (infoDetail.getLname() != null) {
				shopLname.setText(infoDetail.getLname());
			} else {
				shopLname.setVisibility(View.GONE);
			}

			if (infoDetail.getTag() != null) {
				shopTag.setText(infoDetail.getTag());
			} else {
				shopTag.setVisibility(View.GONE);
			}

			if (infoDetail.getComm_tscore() != null) {
				shopCommTscore.setText(String.valueOf(infoDetail.getComm_tscore()));
			} else {
				shopCommTscore.setVisibility(View.GONE);
			}

			// A null or zero count shows the no-reviews text rather than "0人推荐".
			if (infoDetail.getComm_num() != null && infoDetail.getComm_num() > 0) {
				shopCommNum.setText(infoDetail.getComm_num() + "人推荐");
			} else {
				shopCommNum.setText("暂无评价");
			}

			if (infoDetail.getSummary() != null
					&& infoDetail.getSummary().length() > 0) {
				// The summary's line count is measured at the screen width minus the dip2px value
				// for 50.
				int paddingdp = 50;
				int pw = AppUtils.getScreenWidth(this)
						- PxToDputil.dip2px(this, paddingdp);
				String mseeage = infoDetail.getSummary();
				// Whether the expand checkbox shows depends on the summary's measured line count
				// compared with 5, the same limit as MAX_LENGTH.
				int allLines = BrimeliaTextUtils.measureLines(mseeage,
						shopSummary, pw);
				shopSummaryFull.setVisibility(allLines > 5 ? View.VISIBLE
						: View.GONE);

				shopSummary.setText(mseeage);

			} else {
				shopSummaryLayout.setVisibility(View.GONE);
			}

			// The whole open/play-time block is hidden only when all three sources are null; empty
			// lists still count as present here.
			if (infoDetail.getOpen_calendar() == null
					&& infoDetail.getOpen_desc() == null
					&& infoDetail.getPlay_time() == null) {
				playTimeLayout.setVisibility(View.GONE);
			} else {

				// The dashed divider shows only when there is open-time data, either calendar or
				// description, and play-time data as well.
				if ((infoDetail.getOpen_calendar() == null && infoDetail.getOpen_desc() == null)
						|| infoDetail.getPlay_time() == null) {
					detailLineDashed.setVisibility(View.GONE);
				}

				if (null != infoDetail.getOpen_calendar()
						&& infoDetail.getOpen_calendar().size() > 0) {

					shopOpenTimeStructuring.setVisibility(View.VISIBLE);
					infoCalendars.addAll(infoDetail.getOpen_calendar());
					shopOpenTimeAdapter.setData(infoCalendars);
					shopOpenTimeAdapter.notifyDataSetChanged();
					// The division is integer division before the multiply: 7 entries give 7/3 =
					// 2, then 200, which dip2px converts before scrolling.
					shopOpenTimeStructuring.scrollTo(PxToDputil.dip2px(this,
							(shopOpenTimeAdapter.getCount() / 3 * 100)));

				} else {
					shopOpenTimeStructuring.setVisibility(View.GONE);

					// Without a calendar, each open_desc string becomes its own TextView row; if
					// that is null too, the open-time layout is hidden.
					if (infoDetail.getOpen_desc() != null) {
						shopOpenTime.setVisibility(View.VISIBLE);
						for (int i = 0; i < infoDetail.getOpen_desc().size(); i++) {

							TextView textView = new TextView(
									ShoppingDetailActivity.this);
							textView.setText(infoDetail.getOpen_desc().get(i));
							shopOpenTime.addView(textView);

						}
					} else {
						shopOpenTimeLayout.setVisibility(View.GONE);
					}

				}

				if (infoDetail.getPlay_time() != null
						&& infoDetail.getPlay_time().size() > 0) {
					for (int i = 0; i < infoDetail.getPlay_time().size(); i++) {

						// Inflating with attachToRoot false returns the row itself, so its
						// children can be looked up before addView attaches it.
						View playTimeView = LayoutInflater
								.from(ShoppingDetailActivity.this).inflate(
										R.layout.item_addview_view_play,
										shopPlayTime, false);

						RoundProgressBar playTime = (RoundProgressBar) playTimeView
								.findViewById(R.id.view_play_time);
						TextView shopPlayTimeHour = (TextView) playTimeView
								.findViewById(R.id.view_play_time_hour);
						TextView shopPlayTimePresent = (TextView) playTimeView
								.findViewById(R.id.view_play_time_present);

						playTime.setProgress(infoDetail.getPlay_time().get(i)
								.getP());
						// t is treated as seconds: 5400 / 3600f gives "1.5小时". The same p value
						// drives both the ring progress and the percent text.
						shopPlayTimeHour.setText(infoDetail.getPlay_time()
								.get(i).getT() / 3600f + "小时");
						shopPlayTimePresent.setText(infoDetail.getPlay_time()
								.get(i).getP() + "%人这么玩");

						shopPlayTime.addView(playTimeView);

					}
				} else {
					shopPlayTimeLayout.setVisibility(View.GONE);
				}

			}

			// Map presence depends on poi, but the route itself comes from getMapRoute, wrapped in
			// a one-element list with view type 256. The list is stored as the click view's tag so
			// that mapViewClicked can read it back.
			if (infoDetail.getPoi() != null) {
				List<MapRoute> routes = new ArrayList<MapRoute>();
				routes.add(infoDetail.getMapRoute());

				if (routes != null) {
					for (MapRoute route : routes) {
						route.setViewType(256);
					}
				}
				mapView.setRoute(routes);
				View mapClick = findViewById(R.id.mapClickView);
				mapClick.setTag(routes);
				mapClick.setOnClickListener(mapViewClicked);
			} else {
				findViewById(R.id.mapview_layout).setVisibility(View.GONE);
			}

			// Without an address, the location view (the same view as shopAddr) is hidden.
			if (infoDetail.getAddr() != null) {
				shopAddr.setText(infoDetail.getAddr());
			} else {
				findViewById(R.id.view_location).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Reads the route list stored as the view's tag in setViewDataByResult and opens
	 * MapDetailsActivity with it and 5.
	 */
	private View.OnClickListener mapViewClicked = new View.OnClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			List<MapRoute> routes = (List<MapRoute>) v.getTag();
			MapDetailsActivity.start(ShoppingDetailActivity.this, routes,5);
		}
	};
	/**
	 * Returns the same fixed title text that initData puts on the page.
	 */
	@Override
	public String getPageTitleFonUMeng() {
		return "购物详情";
	}
}
