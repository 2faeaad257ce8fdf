/*
 * Shows the detail page of a scenic spot, loaded for the query passed in the launching intent.
 * onCreate looks up the views, reads that query, sets its mode and starts LoadViewTask. When the
 * task reports a result, onResult rewrites the tag separators and setViewDataByResult fills each
 * section, hiding any section whose data is absent. The image lists and the opening-time list are
 * created empty in initData and filled during that later call, so initData must run before the
 * task starts. The back button ends the page with result code 0 and the select button with result
 * code 1.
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
import com.brimelia.widget.EventTextView;
import com.brimelia.widget.HorizontalListView;
import com.brimelia.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ViewDetailActivity extends BaseActivity {
	// 页面标题
	TextView title;

	LinearLayout detailHolePageLayout;
	TextView detailLineDashed;

	// 要添加的页面的View
	TextView imagePage;
	ViewPager viewPager;
	TextView viewName;
	TextView viewLname;
	TextView viewTag;
	TextView viewCost;
	TextView viewCommTscore;
	private RelativeLayout viewPagerContainer;
	TextView viewCommNum;
	RelativeLayout viewSummaryLayout;
	TextView viewIntroduction;
	TextView viewSummary;
	CheckBox viewSummaryFull;

	RelativeLayout playTimeLayout;
	LinearLayout viewOpenTimeLayout;
	HorizontalListView viewOpenTimeStructuring;
	LinearLayout viewOpenTime;
	LinearLayout viewPlayTimeLayout;
	LinearLayout viewPlayTime;
	TextView viewAddr;

	private OsMapView mapView;
	/**
	 * Reads the route list from the clicked view's tag and hands it to MapDetailsActivity.start
	 * together with the value 5.
	 */
	private View.OnClickListener mapViewClicked = new View.OnClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View arg0) {
			// Only mapClickView gets this listener, and setViewDataByResult sets its tag to a
			// List<MapRoute> in the same step, so the unchecked cast matches.
			List<MapRoute> routes = (List<MapRoute>) arg0.getTag();
			MapDetailsActivity.start(ViewDetailActivity.this, routes, 5);
		}
	};

	UserApplication app;

	InfoDetailQuery infoDetailQuery;

	MyPagerAdapter myPagerAdapter;
	ArrayList<String> imgs;
	ArrayList<String> imgDetails;

	ArrayList<BizHour> infoCalendars;
	InfoOpenTimeAdapter viewOpenTimeAdapter;

	/**
	 * Written into the query in initData before the query is sent.
	 */
	private static final Integer VIEW_MODE = 1;
	/**
	 * Number of summary lines shown while the "view all" box is unchecked; setViewDataByResult
	 * uses the same count, as a literal 5, to decide whether the box is shown.
	 */
	private static final Integer MAX_LENGTH = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_detail_activity);
		// init must come before execute, because initData is what reads infoDetailQuery from the
		// intent; starting the task earlier would pass null.
		init();
		// 获取景点详情
		new LoadViewTask().execute(infoDetailQuery);
	}

	/**
	 * Layout lookup comes first, because initData and initListener both call methods on the fields
	 * it assigns.
	 */
	private void init() {
		initLayout();
		initData();
		initListener();
	}

	private void initLayout() {
		title = (TextView) findViewById(R.id.title);

		detailHolePageLayout = (LinearLayout) findViewById(R.id.detail_hole_page_layout);
		viewPager = (ViewPager) findViewById(R.id.view_gallery);
		imagePage = (TextView) findViewById(R.id.image_of_page);
		viewName = (TextView) findViewById(R.id.view_name);
		// 景点
		viewLname = (TextView) findViewById(R.id.view_lname);
		viewTag = (TextView) findViewById(R.id.view_tag);

		viewCost = (TextView) findViewById(R.id.view_cost);
		viewCommTscore = (TextView) findViewById(R.id.view_comm_tscore);
		viewPagerContainer = (RelativeLayout) findViewById(R.id.view_gallery_container);
		viewCommNum = (TextView) findViewById(R.id.view_comm_num);
		viewSummaryLayout = (RelativeLayout) findViewById(R.id.view_summary_layout);
		viewIntroduction = (TextView) findViewById(R.id.view_introduction);
		viewSummary = (TextView) findViewById(R.id.view_summary);
		viewSummaryFull = (CheckBox) findViewById(R.id.view_summary_full);

		playTimeLayout = (RelativeLayout) findViewById(R.id.play_time_layout);

		viewOpenTimeLayout = (LinearLayout) findViewById(R.id.view_open_time_layout);
		viewOpenTimeStructuring = (HorizontalListView) findViewById(R.id.view_open_time_structuring);
		viewOpenTime = (LinearLayout) findViewById(R.id.view_open_time);

		viewPlayTimeLayout = (LinearLayout) findViewById(R.id.view_play_time_layout);
		viewPlayTime = (LinearLayout) findViewById(R.id.view_play_time);
		viewAddr = (TextView) findViewById(R.id.view_location);

		mapView = (OsMapView) findViewById(R.id.mapview);
	}

	private void initData() {
		title.setText("景点详情");
		viewIntroduction.setText("景点介绍");

		// 查询条件
		app = (UserApplication) getApplication();
		// The caller must put a serializable "infoDetailQuery" extra in the intent; if the intent
		// has no extras, getExtras() returns null and this line throws.
		infoDetailQuery = (InfoDetailQuery) getIntent().getExtras().getSerializable("infoDetailQuery");
		infoDetailQuery.setMode(VIEW_MODE);

		// An already checked item cannot be selected again, so its select button is disabled.
		if (infoDetailQuery.isCheckInfo())
			findViewById(R.id.view_selected).setEnabled(false);
		// These lists are handed to the adapter here and are only appended to in
		// setViewDataByResult, then passed to setData again.
		imgs = new ArrayList<String>();
		imgDetails = new ArrayList<String>();
		// 构建图片的适配器
		myPagerAdapter = new MyPagerAdapter(this, imgs, imgDetails, R.drawable.detail_hotel_loading_icon,
				R.drawable.detail_hotel_default_icon, viewPagerContainer);
		viewPager.setAdapter(myPagerAdapter);

		// 构建开放时间的适配器
		infoCalendars = new ArrayList<BizHour>();
		viewOpenTimeAdapter = new InfoOpenTimeAdapter(ViewDetailActivity.this, infoCalendars);
		viewOpenTimeStructuring.setAdapter(viewOpenTimeAdapter);

	}

	private void initListener() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Back reports code 0 and select reports code 1; the calling screen tells them
				// apart by this code alone.
				setResult(0, intent);
				finish();
			}
		});
		// 选中该景点并返回
		findViewById(R.id.view_selected).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logEvent("tra_city_act_view_add");
				Intent intent = new Intent();
				setResult(1, intent);

				finish();
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Runs on every scroll step, so the counter tracks the page at the left edge; at
				// index 2 of 7 pages it reads "3/7". The zero check keeps "1/0" from showing
				// before any data arrives.
				if (myPagerAdapter.getCount() != 0) {
					imagePage.setText(String.valueOf(position + 1) + "/"
							+ String.valueOf(myPagerAdapter.getCount()));
					if (viewPager != null)
						viewPager.invalidate();
				}

			}

			@Override
			public void onPageSelected(int arg0) {

			}
		});

		viewSummaryFull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked removes the line limit and changes the label to "put away"; unchecked
				// restores MAX_LENGTH lines and the "view all" label.
				if (isChecked) {
					viewSummary.setMaxLines(Integer.MAX_VALUE);
					viewSummaryFull.setText(getResources().getString(
							R.string.view_look_put_away));
				} else {
					viewSummary.setMaxLines(MAX_LENGTH);
					viewSummaryFull.setText(getResources().getString(
							R.string.view_look_all_note));
				}

			}
		});
	}

	/* 解析返回结果，显示信息 */
	private void setViewDataByResult(InfoDetail infoDetail) {
		// 数据为空时不显示
		if (infoDetail.getName() != null) {
			// When the name is null, nothing below runs and the page keeps whatever visibility the
			// layout gives it.
			detailHolePageLayout.setVisibility(View.VISIBLE);
			// 景点名称
			viewName.setText(infoDetail.getName());
			// 景点大图
			if (infoDetail.getImg() != null && infoDetail.getImg().size() > 0) {
				// Each URL is prefix + image name + size suffix; prefix "p/", name "a.jpg" and
				// suffix "_m" give "p/a.jpg_m". Both lists receive the same string.
				for (int i = 0; i < infoDetail.getImg().size(); i++) {
					imgs.add(infoDetail.getImgprefix() + infoDetail.getImg().get(i)
							+ infoDetail.getImgsize2());
					imgDetails.add(infoDetail.getImgprefix() + infoDetail.getImg().get(i)
							+ infoDetail.getImgsize2());
				}
			} else {
				// With no images, one empty entry is added, so the pager still has one page and
				// the counter reads "1/1".
				imgs.add("");
				imgDetails.add("");
			}
			myPagerAdapter.setData(imgs, imgDetails);
			myPagerAdapter.notifyDataSetChanged();
			// 景点类型
			if (infoDetail.getLname() != null) {
				viewLname.setText(infoDetail.getLname());
			} else {
				viewLname.setVisibility(View.GONE);
			}
			// 景点风格
			if (infoDetail.getTag() != null) {
				viewTag.setText(infoDetail.getTag());
			} else {
				viewTag.setVisibility(View.GONE);
			}
			// 合多少钱
			if (infoDetail.getCost() != null && infoDetail.getCost().length() > 0) {
				viewCost.setText(infoDetail.getCost());
			} else {
				viewCost.setVisibility(View.GONE);
			}
			// 得分情况
			// 得分
			if (infoDetail.getComm_tscore() != null)
				viewCommTscore.setText(String.valueOf(infoDetail.getComm_tscore()));
			else
				viewCommTscore.setVisibility(View.GONE);
			// 推荐人数

			if (infoDetail.getComm_num() != null && infoDetail.getComm_num() > 0) {
				// A positive count shows, for example, "12人推荐"; a null or zero count shows the
				// no-rating text instead.
				viewCommNum.setText(infoDetail.getComm_num() + "人推荐");
			} else {
				viewCommNum.setText("暂无评价");
			}

			// 景点小提示
			if (infoDetail.getSummary() != null && infoDetail.getSummary().length() > 0) {
				// The summary is measured at the screen width minus 50dp of padding, so a 1080px
				// screen at density 3 gives about 930px. The "view all" box appears only when the
				// text needs more than 5 lines at that width.
				int paddingdp = 50;

				// 计算行数
				int width = AppUtils.getScreenWidth(this)
						- PxToDputil.dip2px(this, paddingdp);
				String mseeage = infoDetail.getSummary();
				int allLines = BrimeliaTextUtils.measureLines(mseeage, viewSummary,
						width);
				viewSummaryFull.setVisibility(allLines > 5 ? View.VISIBLE
						: View.GONE);

				viewSummary.setText(mseeage);
			} else {
				viewSummaryLayout.setVisibility(View.GONE);
			}

			// 如果是景点，展示景点开放时间和景点推荐游玩时间
			if ((infoDetail.getOpen_calendar() == null && infoDetail.getOpen_desc() == null)
					&& infoDetail.getPlay_time() == null) {
				// The whole time section is hidden only when the calendar, the text description
				// and the play time are all null.
				playTimeLayout.setVisibility(View.GONE);
			} else {
				/* 如果其中一条为空，就隐藏中间的分割线 */
				if (((infoDetail.getOpen_calendar() == null && infoDetail.getOpen_desc() == null)
						|| infoDetail.getPlay_time()
								== null) && detailLineDashed != null)
					detailLineDashed.setVisibility(View.GONE);

				// 景点开放时间
				if (infoDetail.getOpen_calendar() != null && infoDetail.getOpen_calendar().size() > 0) {
					// Structured opening hours go to the horizontal list. It is then scrolled by
					// (count / 3) * 100 dp using integer division, so 7 entries scroll 200dp and
					// fewer than 3 do not scroll.
					infoCalendars.addAll(infoDetail.getOpen_calendar());
					viewOpenTimeAdapter.setData(infoCalendars);
					viewOpenTimeAdapter.notifyDataSetChanged();
					// 设置默认显示
					viewOpenTimeStructuring
							.scrollTo(PxToDputil
									.dip2px(
											ViewDetailActivity.this,
											(viewOpenTimeAdapter
													.getCount() / 3)
													* 100
													));
				} else {
					// Without a calendar, the text descriptions are used instead, one inflated row
					// per entry; if those are null too, the whole opening-time block is hidden.
					viewOpenTimeStructuring.setVisibility(View.GONE);
					// 显示文字类型的开放时间类型
					if (infoDetail.getOpen_desc() != null) {
						viewOpenTime.setVisibility(View.VISIBLE);
						for (int i = 0; i < infoDetail.getOpen_desc().size(); i++) {
							RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater
									.from(ViewDetailActivity.this).inflate(
											R.layout.item_view_detail_opening_time, null);
							TextView dayOfWeek = (TextView) relativeLayout
									.findViewById(R.id.open_time_day_of_week);
							TextView timeOfDay = (TextView) relativeLayout
									.findViewById(R.id.open_time_time_of_day);
							// Each entry holds space-separated parts, the day first and then the
							// time; a single part is shown as the day. For "Mon 9:00-17:00", the day is "Mon" and
							// the time is "9:00-17:00". Any extra parts are ignored.
							String[] timeDetailString = infoDetail.getOpen_desc().get(i).trim()
									.split(" ");
							dayOfWeek.setText(timeDetailString[0]);
							// split(" ") splits on each single space, so "Mon  9:00" with two
							// spaces gives an empty second part and the time shows blank.
							if (timeDetailString.length > 1)
								timeOfDay.setText(timeDetailString[1]);
							viewOpenTime.addView(relativeLayout);
						}
					} else {
						viewOpenTimeLayout.setVisibility(View.GONE);
					}
				}

				// 各种类型的游玩人推荐时间
				if (infoDetail.getPlay_time() != null && infoDetail.getPlay_time().size() > 0) {
					for (int i = 0; i < infoDetail.getPlay_time().size(); i++) {
						View convertView = LayoutInflater.from(ViewDetailActivity.this)
								.inflate(R.layout.item_addview_view_play, viewPlayTime, false);
						RoundProgressBar playTime = (RoundProgressBar) convertView
								.findViewById(R.id.view_play_time);
						EventTextView viewPlayTimeHour = (EventTextView) convertView
								.findViewById(R.id.view_play_time_hour);
						TextView viewPlayTimePresent = (TextView) convertView
								.findViewById(R.id.view_play_time_present);
						// p drives both the ring progress and the percentage text. t is divided by
						// 3600 as a float, so 5400 is shown as "1.5小时".
						viewPlayTimeHour.addRelatedRoundProgressBar(playTime, infoDetail
								.getPlay_time().get(i).getP());
						viewPlayTimeHour.setText(infoDetail.getPlay_time()
								.get(i).getT() / 3600f + "小时");
						viewPlayTimePresent.setText(infoDetail.getPlay_time()
								.get(i).getP() + "%人这么玩");
						viewPlayTime.addView(convertView);
					}
				} else {
					viewPlayTimeLayout.setVisibility(View.GONE);
				}
			}
			
			// The map receives a single route marked with view type 2. The same list is stored as
			// the click view's tag for mapViewClicked to read.
			if (infoDetail.getPoi() != null) {
				// 加载地图
				List<MapRoute> routes = new ArrayList<>();
				routes.add(infoDetail.getMapRoute());

					if (routes != null) {
						for (MapRoute r : routes) {
							r.setViewType(2);
						}
					}
					mapView.setRoute(routes);
					View mapClickView = findViewById(R.id.mapClickView);
					mapClickView.setTag(routes);
					mapClickView.setOnClickListener(mapViewClicked);
				
			} else {
				findViewById(R.id.mapview_layout).setVisibility(View.GONE);
			}
			// 地址
			if (infoDetail.getAddr() != null) {
				// view_location is the same view as viewAddr, so a null address hides the address
				// line.
				viewAddr.setText(infoDetail.getAddr());
			} else
				findViewById(R.id.view_location).setVisibility(View.GONE);
		}
	}

	@Override
	public String getPageTitleFonUMeng() {
		// Returns the fixed page title that the base class asks for.
		return "景点详情";
	}

	/* ------------------------访问网络，请求景点详情--------------------------- */
	class LoadViewTask extends LoadInfo {

		public LoadViewTask() {
			super(ViewDetailActivity.this);
		}

		@Override
		protected void onResult(InfoDetail result) {
			// Removes spaces and turns '|', '\\', '/' and the full-width '｜' into '、'; "山水 |
			// 古镇/寺庙" becomes "山水、古镇、寺庙". A null tag is left unchanged, and setViewDataByResult
			// then hides viewTag.
			StringBuilder tag = new StringBuilder();
			new StringBuilder();
			String originTag = result.getTag();
			if (originTag != null) {

				// 去掉空格，把各种分隔符统一换成顿号
				for (int i = 0; i < originTag.length(); i++) {
					if (originTag.charAt(i) != ' ') {
						if ((originTag.charAt(i) =='|') || originTag.charAt(i)=='\\' || originTag.charAt(i)=='/' || originTag.charAt(i)=='｜' ) {
							tag.append("、");
						} else {
							tag.append(originTag.charAt(i));
						}
					}	
				}
				result.setTag(tag.toString());
			}
			// Called after the tag rewrite, so viewTag shows the normalized form.
			setViewDataByResult(result);
		}
	}

}
