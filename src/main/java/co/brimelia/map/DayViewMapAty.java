/*
 * Activity that plots the days of one trip route on a vector map. onCreate resolves the route from
 * its intent index, initViews fills the header and one tab per day, initLayers stacks two path
 * layers under two marker layers, and showDay rebuilds them for a day, fits the camera and
 * requests images. The marker listener and image callback are separate classes built with this
 * activity; dayViews, selectedIndex, imageResponse and detailPanel are the state that
 * setDetailView and onClick read.
 */
package co.brimelia.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.common.image.RoundedCornersTransformation;
import co.brimelia.common.util2.AppUtils;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.config.ImageOptions;
import co.brimelia.config.TransportIcons;
import co.brimelia.map.daycard.DayHolder;
import co.brimelia.map.daycard.DetailDayHolder;
import co.brimelia.map.daycard.SimpleDayHolder;
import co.brimelia.map.vtm.BrimeliaMapView;
import co.brimelia.map.vtm.PathLayer;
import co.brimelia.ui.cityview.RestaurantDetailAty;
import co.brimelia.ui.cityview.ViewDetailAty;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;

import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.global.Route;
import com.brimelia.incity.bean.reqbean.ReqG008;
import com.brimelia.incity.bean.resbean.ResG008;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oscim.android.MapActivity;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class DayViewMapAty extends MapActivity implements View.OnClickListener {

	public static int markerPaddingPx = DisplayUtils.dpToPx(UserApplication.getInstance(),
			18);
	/**
	 * Per-type marker background colours; getViewMarker falls back to the colour stored for type
	 * 2.
	 */
	public static SparseIntArray markerIconMap = new MarkerColorMap();
	FrameLayout mapContainer;
	private PathLayer routeLineLayer;
	private PathLayer routeHighlightLayer;
	/**
	 * One marker per view of the shown day, in dayViews order, with markerClickListener attached.
	 */
	private ItemizedLayer<MarkerItem> dayMarkers;
	ItemizedLayer<MarkerItem> auxMarkers;
	private int selectedDay;
	private Route route;
	private List<Day> days;
	/**
	 * Card currently inside mapContainer, or null after showDay clears it; onResume refreshes it
	 * when present.
	 */
	DayHolder detailPanel;
	/**
	 * 标注点已被点击
	 */
	int selectedIndex = -1;
	/**
	 * Latest image request; requestImages cancels it before issuing another, and onDestroy cancels
	 * it.
	 */
	private ApiRequest pendingRequest;
	/**
	 * 返回的图片信息
	 */
	ResG008 imageResponse;
	/**
	 * 整点图标的<类型，标注>
	 */
	private Map<Integer, MarkerSymbol> iconMarkerCache = new HashMap<Integer, MarkerSymbol>();
	private Map<Integer, MarkerSymbol> altIconMarkerCache = new HashMap<Integer, MarkerSymbol>();
	private Map<String, MarkerSymbol> viewMarkerCache = new HashMap<String, MarkerSymbol>();
	/**
	 * Non-type-0 views of the shown day, in marker order, so marker position i and dayViews.get(i)
	 * describe the same stop.
	 */
	final List<DayView> dayViews = new ArrayList<DayView>();
	/**
	 * 标注Index对应的数字
	 */
	private final SparseIntArray markerIndexMap = new SparseIntArray();
	/**
	 * 从上一个activity传入过来的路径index
	 */
	private int routeIndex = -1;

	/**
	 * Types 2, 8 and 256 get a numbered marker; every other type shares one cached icon per type
	 * from TransportIcons.getRouteIcon, and index is ignored for them.
	 */
	private MarkerSymbol getMarker(int viewType, int index) {
		if (isRoutePointType(viewType)) {
			return getViewMarker(viewType, index);
		} else {
			MarkerSymbol icon = iconMarkerCache.get(viewType);
			if (icon == null) {
				icon = new MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(), TransportIcons.getRouteIcon(viewType)),
						org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
				iconMarkerCache.put(viewType, icon);
			}
			return icon;
		}
	}

	/**
	 * 获取标注
	 */
	private MarkerSymbol getViewMarker(int viewType, int index) {
		// 缓存键
		String hash = viewType + "v:" + index + "s:" + true;
		// The key joins type and number, e.g. type 8 with number 3 gives "8v:3s:true", so the same
		// pair reuses one bitmap across days.
		MarkerSymbol marker = viewMarkerCache.get(hash);
		if (marker == null) {
			int background = markerIconMap.get(viewType, markerIconMap.get(2));
			NumberMarkerDrawable drawable = new NumberMarkerDrawable(markerPaddingPx, background, Color.WHITE, Color.WHITE);
			drawable.setNumber(index);
			marker = new MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(drawable),
					org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
			viewMarkerCache.put(hash, marker);
		}
		return marker;
	}

	/**
	 * 点类型，区别于非点类型ID
	 */
	private boolean isRoutePointType(int viewType) {
		// Only these types advance the marker numbering in showDay, and onClick opens a point
		// detail page for the same three.
		return viewType == 2 || viewType == 8 || viewType == 256;
	}

	private MarkerSymbol defaultMarker;

	/**
	 * The pin that marks the tapped point on the auxiliary layer.
	 */
	MarkerSymbol createDefaultMarker() {
		// Created on first use and then reused; BOTTOM_CENTER anchors the pin's lower edge on the
		// point.
		if (defaultMarker == null) {
			defaultMarker = new MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(), R.drawable.locate),
					org.oscim.layers.marker.MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
		}
		return defaultMarker;
	}

	private org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener<MarkerItem> markerClickListener = new DayMarkerListener(this);
	/**
	 *  铺设地图
	 */
	private void initLayers() {
		// mMap comes from registerMapView in initViews, which onCreate runs first; showDay needs
		// these layers, so it runs after this.
		List<MarkerItem> list = new ArrayList<MarkerItem>();
		List<MarkerItem> auxiliaryList = new ArrayList<MarkerItem>();
		dayMarkers = new ItemizedLayer<MarkerItem>(mMap,
				list,
				(MarkerSymbol) null, markerClickListener);
		auxMarkers = new ItemizedLayer<MarkerItem>(mMap,
				auxiliaryList,
				(MarkerSymbol) null, null);
		
		int tourline = 0xFFBFC4D3;
		routeLineLayer = new PathLayer(mMap,
				tourline, 6);

		int highlightLine = 0xFF707F8F;
		routeHighlightLayer = new PathLayer(mMap,
				highlightLine, 8);

		// Layers draw in the order added: the wider, darker highlight path lies under the lighter
		// route path with the same points, then markers, then auxiliary markers on top.
		mMap.layers().add(routeHighlightLayer);
		mMap.layers().add(routeLineLayer);
		mMap.layers().add(dayMarkers);
		mMap.layers().add(auxMarkers);
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.day_map_title);
		TextView time = (TextView) findViewById(R.id.day_map_time);
		findViewById(R.id.day_map_back).setOnClickListener(new FinishOnClickListener(this));
		String titleString = route.getCname() + getString(R.string.incity_routeedit_title);
		String timeString =
				DateUtils.reformatDate(route.getArvTime(), "yyyyMMdd_HH:mm",
						getString(R.string.incity_routeedt_dateformat)) + "-"
						+ DateUtils.reformatDate(route.getDeptTime(), "yyyyMMdd_HH:mm",
								getString(R.string.incity_routeedt_dateformat));
		title.setText(titleString);
		time.setText(timeString);
		registerMapView((BrimeliaMapView) findViewById(R.id.brimelia_map));

		RadioGroup dayGroup = (RadioGroup) findViewById(R.id.day_map_days);
		mapContainer = (FrameLayout) findViewById(R.id.day_map_card);
		for (int i = 0; i < days.size(); i++) {
			RadioButton view =
					(RadioButton) getLayoutInflater().inflate(R.layout.day_view_map_tab, dayGroup, false);
			view.setText("Day " + (i + 1));
			// Each tab's id is its day index, so dayChangeListener can pass checkedId straight to
			// showDay.
			view.setId(i);
			dayGroup.addView(view);
		}
		// Checking tab 0 before the listener is set avoids calling showDay while the layers do not
		// exist yet; onCreate shows day 0 itself after initLayers.
		dayGroup.check(0);
		dayGroup.setOnCheckedChangeListener(dayChangeListener);
	}
	/**
	 * 显示某天
	 * 
	 * @param index
	 */
	void showDay(int index) {
		selectedDay = index;
		selectedIndex = -1;
		mapContainer.removeAllViews();
		mapContainer.setOnClickListener(null);
		detailPanel = null;
		dayMarkers.removeAllItems();
		routeLineLayer.clearPoints();
		routeHighlightLayer.clearPoints();
		auxMarkers.removeAllItems();
		List<DayView> dayViewList = days.get(index).getView();
		dayViews.clear();
		for (DayView dayView : dayViewList) {
			// Views of type 0 are dropped and get no marker, path point or image entry.
			if (dayView.getType() != 0) dayViews.add(dayView);
		}
		List<GeoPoint> bounds = new ArrayList<GeoPoint>();
		List<ReqG008.Image> images = new ArrayList<ReqG008.Image>();
		//标注序号
		int id = 1;
		// id is the number drawn on point markers and rises only after types 2, 8 and 256, while
		// markIndex counts every marker. For types 2, 4, 8, markerIndexMap becomes {0:1, 1:2,
		// 2:2}, and the type 4 marker draws an unnumbered icon.
		int markIndex = 0;
		markerIndexMap.clear();
		for (DayView dayView : dayViews) {
			images.add(new ReqG008.Image()
					.setId(dayView.getId())
					.setMode(dayView.getType())
					.setX(200)
					.setY(200));
			String[] coord = dayView.getCoord().split(",");
			// coord is "longitude,latitude", so part 1 is the latitude GeoPoint takes first; e.g.
			// "121.5,31.2" gives latitude 31.2, longitude 121.5.
			GeoPoint lng = new GeoPoint(Double.valueOf(coord[1]), Double.valueOf(coord[0]));
			routeLineLayer.addPoint(lng);
			routeHighlightLayer.addPoint(lng);
			bounds.add(lng);
			MarkerItem marker = new MarkerItem(dayView.getName(), "", lng);
			markerIndexMap.append(markIndex, id);
			marker.setMarker(getMarker(dayView.getType(), id));
			dayMarkers.addItem(marker);
			markIndex++;
			// 若为点类型，序号递增
			id = isRoutePointType(dayView.getType()) ? id + 1 : id;
		}
		// One request per day asks for a 200×200 image of every listed view.
		requestImages(images);

		//设置缩放和中心点
		BoundingBox boundingBox = new BoundingBox(bounds);
		MapPosition mapPosition = new MapPosition();
		// The camera fits every point into an area 200 px narrower and 200 dp shorter than the
		// screen.
		mapPosition.setByBoundingBox(boundingBox,
				AppUtils.getScreenWidth(this) - 200, AppUtils.getScreenHeight(this) - DisplayUtils.dpToPx(this, 200));
		mMap.setMapPosition(mapPosition);
	}
	/**
	 * 启动
	 */
	public static final void start(Context context, int routeIndex) {
		// The route index travels as extra "ridx"; onCreate treats a missing value as -1 and
		// finishes.
		Intent intent = new Intent(context, DayViewMapAty.class);
		intent.putExtra("ridx", routeIndex);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent() != null) {
			routeIndex = getIntent().getIntExtra("ridx", -1);
			if (routeIndex != -1) {
				// The index must be valid in the received plan's route list; days is that route's
				// day list.
				route = TravelPlanManager
						.getInstance()
						.getReceivedPlan()
						.getRoute()
						.get(routeIndex);
				days = route.getView().getDay();
			}
		}
		if (routeIndex == -1) {
			finish();
		} else {
			// Order matters: initViews registers the map view and needs route and days, initLayers
			// needs the map, and showDay needs both.
			setContentView(R.layout.activity_day_view_map);
			initViews();
			initLayers();
			showDay(0);
		}
	}
	
	@Override
	protected void onDestroy() {
		if(pendingRequest != null) {
			pendingRequest.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 加载TypeIcon
	 * @param icon
	 * @param type
	 */
	private void loadTypeIcon(ImageView icon, int type) {
		// Shows the type's local pair icon with a rounded-corner transform and the shared
		// center-crop transform.
		Glide.with(UserApplication.getInstance())
				.load(Integer.valueOf(TransportIcons.getPairIcon(type)))
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {
						new RoundedCornersTransformation(UserApplication.getInstance(), 2),
						ImageOptions.glideTransform })
				.into(icon);
	}

	/**
	 * 加载远程的图片
	 * @param imageView
	 * @param url
	 * @param viewType
	 */
	final void loadImageUrl(ImageView imageView, String url, int viewType) {
		// Loads the remote image at 100×75 with rounded corners, showing the type's pair icon
		// while it loads.
		Glide.with(UserApplication.getInstance())
				.load(url)
				.placeholder(TransportIcons.getPairIcon(viewType))
				.override(100, 75)
				.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
						new RoundedCornersTransformation(UserApplication.getInstance(), 2) })
				.into(imageView);
	}

	/**
	 * 显示某个点的详情
	 * @param dayView
	 */
	void setDetailView(DayView dayView) {
		mapContainer.removeAllViews();
		// Types 16, 32 and 128 get the simple card with no image; all other types get the detail
		// card.
		if (dayView.getType() != 16 && dayView.getType() != 32 && dayView.getType() != 128) {
			detailPanel = new DetailDayHolder(mapContainer);
			mapContainer.addView(detailPanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// Before any image response exists the local type icon is shown; once it exists, the
			// icon is only replaced when a non-empty URL is found for the view's id.
			if (imageResponse != null) {
				String url = imageResponse.findUrl(dayView.getId());
				if (!TextUtils.isEmpty(url)) {
					loadImageUrl(((DetailDayHolder) detailPanel).icon, url, dayView.getType());
				}
			} else {
				loadTypeIcon(((DetailDayHolder) detailPanel).icon, dayView.getType());
			}
		} else {
			// 没有图片的类型
			detailPanel = new SimpleDayHolder(mapContainer);
			mapContainer.addView(detailPanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		detailPanel.setData(dayView);
		mapContainer.setOnClickListener(this);
	}

	private void requestImages(List<ReqG008.Image> images) {
		ReqG008 request = new ReqG008();
		request.setImage(images);
		if(pendingRequest != null) {
			pendingRequest.cancel();
		}
		pendingRequest = ApiManager.getClient().newRequest(request).enqueue(ResG008.class, imageCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (detailPanel != null) {
			detailPanel.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		// Without a network only a toast is shown. Otherwise selectedIndex must index dayViews,
		// since it picks the stop to open.
		if (!InCityUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.notice_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		DayView dayView = dayViews.get(selectedIndex);
		String currentCityId;
		ViewDetailQuery vdq;
		Intent viewDetailIntent = null;
		switch (dayView.getType()) {
			case 2:
			case 8:
			case 256:
				// City comes from TripHolder.session's route at routeIndex and the date from the
				// selected day; type 8 opens the restaurant page and types 2 and 256 the view
				// page, under request code 1040.
				currentCityId = TripHolder.session.getRoute().get(routeIndex).getCid();
				vdq = InCityUtils.generateViewRequest(dayView.getId(),
						dayView.getType(),
						currentCityId,
						days.get(selectedDay).getDate());
				//餐饮
				if (dayView.getType() == 8) {
					viewDetailIntent = new Intent(DayViewMapAty.this, RestaurantDetailAty.class);
				} else {
					viewDetailIntent = new Intent(DayViewMapAty.this, ViewDetailAty.class);
				}
				viewDetailIntent.putExtra("query", JsonUtil.toJson(vdq));
				viewDetailIntent.putExtra("selected", true);
				viewDetailIntent.putExtra("enable_sel", false);

				startActivityForResult(viewDetailIntent, 1040);

				break;
			case 4:
				// Type 4 opens the hotel page using the session's trip id, adult count and the
				// route's first hotel name, with request code 1041; other types do nothing.
				HotelDetailData hotelData = InCityUtils.dvToHotel(dayView);
				String tid = TripHolder.session.getTid();
				HotelDetailActivity.startWithRooms(
						this,
						hotelData.getId(),
						null,
						tid,
						routeIndex,
						TripHolder.session.getSummary().getAdults(),
						false,
						hotelData,
						true,
						TripHolder.session.getRoute().get(routeIndex).getHotel()
								.get(0).getName(),
						1041,
						-1, false, null);
				break;
			default:
				break;
		}
	}

	private RadioGroup.OnCheckedChangeListener dayChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			showDay(checkedId);
		}
	};
	private ApiCallback<ResG008> imageCallback = new ImageUrlCallback(this);


}
