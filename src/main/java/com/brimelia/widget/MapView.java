/*
 * Shows a tiled bitmap map with a scale bar and draws a trip's points on it, in one of several
 * display modes. setRoute stores the mode and removes markers and lines from an earlier call. It
 * then adds a path through the points when there are two or more and adds a marker layer. Last, it
 * centres and zooms the map on the points. The mode in mapType is shared state: getSymbol,
 * getScale, initOffsetParams and the tap listener all read it. Markers in CITY_VIEW_DETAILS mode
 * switch between a small icon and a labelled one on each tap.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.map.CustomMarkerItem;
import com.brimelia.map.MapRoute;
import org.oscim.layers.PathLayer;
import com.brimelia.map.ViewMarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapScaleBar;
import org.oscim.android.cache.TileCache;
import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.layers.tile.bitmap.BitmapTileLayer;
import org.oscim.map.Layers;
import org.oscim.map.Map;
import org.oscim.renderer.MapRenderer;
import org.oscim.tiling.TileSource;
import org.oscim.tiling.source.bitmap.BitmapTileSource;

public class MapView extends org.oscim.android.MapView {
	public static final int NONE = 0;
	public static final int CITY_DOT = 1;
	public static final int DETAILS_DOT = 2;
	public static final int CITY_HIS_DETAILS = 3;
	public static final int CITY_VIEW_DETAILS = 4;
	public static final int DETAILS_MAP = 5;
	/**
	 * Display mode set by setRoute; it decides how markers look, the zoom chosen and whether taps
	 * change markers.
	 */
	private int mapType = MapView.NONE;
	private Map mMap;
	private Context context;
	/**
	 * Horizontal anchor offset for view-based markers. setRoute must compute it before initPoint
	 * builds symbols that read it.
	 */
	private float offsetParams;
	private boolean USE_CACHE = true;

	public MapView(Context context) {
		this(context, null);

	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mMap = map();

		BitmapTileSource mTileSource = BitmapTileSource.builder()
				.url("http://mt2.google.cn")
				.tilePath(
						"/vt/x={X}&y={Y}&z={Z}&s=Galileo&scale=2")
				.zoomMin(1).zoomMax(20).build();

		// The cache is attached to the tile source before the tile layer is built on that source.
		initCache(context, mTileSource);
		// 2 -- create new map layer using the tile source
		BitmapTileLayer mBitmapLayer = new BitmapTileLayer(mMap, mTileSource);
		// 3 -- add the layer to the map's layer manager
		Layers layers = mMap.layers();
		layers.add(mBitmapLayer);

		layers.add(new MapScaleBar(this));
		MapRenderer.setBackgroundColor(0xff777777);

	}

	private void initCache(Context context, TileSource mTileSource) {
		if (USE_CACHE) {
			TileCache cache = new TileCache(context, null, "g_map");
			// 512 * 1024 = 524288.
			cache.setCacheSize(512 * (1 << 10));
			mTileSource.setCache(cache);
		}
	}

	/**
	 * Long presses are not handled; single taps are always reported as consumed.
	 */
	private ItemizedLayer.OnItemGestureListener<MarkerItem> markerClickedListener = new ItemizedLayer.OnItemGestureListener<MarkerItem>() {

		@Override
		public boolean onItemLongPress(int index, MarkerItem item) {
			return false;
		}

		@Override
		public boolean onItemSingleTapUp(int index, MarkerItem item) {
			// 点击切换标记的展开状态
			if (mapType == MapView.CITY_VIEW_DETAILS) {
				// The symbol is built from the current isExpand and the flag is flipped
				// afterwards. Items start with isExpand true but are drawn collapsed, so the first
				// tap shows the labelled icon and sets the flag false, and the second tap
				// collapses it again.
				item.setMarker(getSymbol(
						((CustomMarkerItem) item).viewType,
						((CustomMarkerItem) item).isExpand, item.getTitle()));
				((CustomMarkerItem) item).isExpand = !((CustomMarkerItem) item).isExpand;
			}
			return true;

		}
	};
	public void setRoute(List<MapRoute> routes,@MapType int type) {
		mapType = type;
		// Index 4 is removed before index 3 so that the first removal does not shift the other
		// layer into the position being removed. With only a marker layer present, only index 3
		// goes.
		if (mMap.layers().size() > 3) {// 清楚已有的marker
			if(mMap.layers().size()>4)
				mMap.layers().remove(4);
			mMap.layers().remove(3);
		}
		if (routes.size() > 0) {
			// A path needs at least two points. Its layer is added before the marker layer, so
			// markers draw above it.
			if (routes.size() > 1) {// 添加线路
				initLine(routes);
			}
			if(MapView.DETAILS_MAP==type||MapView.CITY_VIEW_DETAILS==type){
				// Only these two modes place markers with an absolute width offset, so only they
				// need the value.
				offsetParams = initOffsetParams();
			}
			initPoint(routes);
		}
	}
	@Retention(RetentionPolicy.SOURCE)
	public @interface MapType {	}

	/**
	 * Routes at exactly the same latitude and longitude get one marker; the first route at that
	 * spot supplies its name, description and type. Each check scans the points kept so far.
	 */
	private void initPoint(List<MapRoute> list) {
		List<MarkerItem> pts = new ArrayList<MarkerItem>();
		ItemizedLayer<MarkerItem> mMarkerLayer = new ItemizedLayer<MarkerItem>(
				mMap, new ArrayList<MarkerItem>(), (MarkerSymbol) null, markerClickedListener);
		List<MapRoute> tempRoute = new ArrayList<MapRoute>();
		for (MapRoute route : list) {

			boolean isRepeat = false;
			for (MapRoute temproute : tempRoute) {
				if (temproute.getLat() == route.getLat()
						&& temproute.getLng() == route.getLng()) {
					isRepeat = true;
					break;
				}
			}
			if (!isRepeat) {
				tempRoute.add(route);
				CustomMarkerItem item = new CustomMarkerItem(route.getName(),
						"", new GeoPoint(route.getLat(), route.getLng()),
						route.getViewType(), true);
				MarkerSymbol symbol = getSymbol(
						route.getViewType(),
						false,
						route.getName()
								+ "\n"
								+ route.getDes());

				item.setMarker(symbol);
				pts.add(item);
			}

		}
		mMarkerLayer.addItems(pts);
		// 4 -- add this layer to the map
		mMap.layers().add(mMarkerLayer);
		initPosition(list);
	}

	/**
	 * Centres on the middle of the bounding box of all routes, duplicates included. setRoute calls
	 * it only with a non-empty list, so the start values at ±Float.MAX_VALUE are always replaced.
	 */
	private void initPosition(List<MapRoute> list) {
		float mxlat = -Float.MAX_VALUE;
		float mnlat = Float.MAX_VALUE;
		float mxlng = -Float.MAX_VALUE;
		float mnlng = Float.MAX_VALUE;
		for (MapRoute route : list) {
			float lat = route.getLat();
			float lng = route.getLng();
			if (lat > mxlat) {
				mxlat = lat;
			}
			if (lat < mnlat) {
				mnlat = lat;
			}

			if (lng > mxlng) {
				mxlng = lng;
			}
			if (lng < mnlng) {
				mnlng = lng;
			}
		}
		float lat = (mxlat + mnlat) / 2;
		float lng = (mxlng + mnlng) / 2;
		mMap.setMapPosition(lat, lng,
				getScale(mxlat - mnlat, mxlng - mnlng, list.size()));
	}

	/**
	 * Fixed modes return a constant zoom. City modes fit the span: for latDif 0.9 and lngDif 4,
	 * the latitude scale is 450/0.9 = 500 and the longitude scale is 800/4 = 200. The smaller
	 * value, 200, is returned, so the wider span fits on screen.
	 */
	private float getScale(float latDif, float lngDif, int size) {
		float mxLatScale =0;
		float mxLngScale = 0;
		switch (mapType) {
		case DETAILS_MAP:
			return 2*4E4f;
		case DETAILS_DOT:
			return 2E4f;
		case CITY_VIEW_DETAILS:
		case CITY_HIS_DETAILS:
			// A single point, or several points at one spot, gives a zero span; this early return
			// covers both cases.
			if (size == 1 || (latDif == 0 && lngDif == 0))
				return 50f*2;
			mxLatScale = 450f / latDif;
			mxLngScale = 800f / lngDif;
			return mxLngScale < mxLatScale ? mxLngScale : mxLatScale;
		case CITY_DOT:
			if (size == 1 || (latDif == 0 && lngDif == 0))
				return 25f*2;
			mxLatScale = 450f / latDif;
			mxLngScale = 250f / lngDif;
			return mxLngScale < mxLatScale ? mxLngScale : mxLatScale;

		}
		// NONE and any other value fall through to a scale of 1.
		return 1E0f;
	}

	/**
	 * init Line
	 */
	private void initLine(List<MapRoute> list) {
		PathLayer pathLayer = new PathLayer(mMap, Color.RED, context
				.getResources().getDimension(R.dimen.line_height));

		List<GeoPoint> pts = new ArrayList<GeoPoint>();
		for (MapRoute route : list) {

			pts.add(new GeoPoint(route.getLat(), route.getLng()));
		}

		pathLayer.setPoints(pts);

		mMap.layers().add(pathLayer);
	}

	/**
	 * Returns null for NONE and for modes not listed. Dot modes ignore type and title and return a
	 * centred dot bitmap.
	 */
	private MarkerSymbol getSymbol(int type, boolean eidt, String title) {
		MarkerSymbol sb = null;
		switch (mapType) {
		case MapView.NONE:
			return null;
		case MapView.CITY_DOT:
		case MapView.DETAILS_DOT:
			BitmapDrawable dotDrawable = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.map_dot);
			android.graphics.Bitmap bit = dotDrawable.getBitmap();

			sb = new MarkerSymbol(new AndroidBitmap(bit),
					org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
			break;
		case MapView.CITY_HIS_DETAILS:
			TextView cityDotView = new TextView(context);
			cityDotView.setBackgroundResource(R.drawable.icon_city);
			cityDotView.setGravity(Gravity.CENTER_HORIZONTAL);
			cityDotView.setText(title);
			cityDotView.setTextColor(context.getResources().getColor(
					R.color.white));

			// The anchor sits at 92% of the view height, near the bottom of the background image.
			return new ViewMarker(cityDotView, 0.5f, 0.92f);
		case MapView.CITY_VIEW_DETAILS:
			TextView mapTextView = new TextView(context);
			// type 为分类标记位：0x01 未知、0x02 景点、0x04 酒店、0x08 餐饮、
			// 0x10 航班、0x20 火车、0x40 自驾、0x80 巴士、0x100 购物

			switch (type) {
			case 0x02:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_view_l
								: R.drawable.icon_view_s);
				break;

			case 0x04:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_hotel_l
								: R.drawable.icon_hotel_s);
				break;

			case 0x08:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_eat_l
								: R.drawable.icon_eat_s);
				break;

			case 0x100:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_buy_l
								: R.drawable.icon_buy_s);
				break;
			case 0x10:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_plane_l
								: R.drawable.icon_plane_s);
				break;
			case 0x20:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_train_l
								: R.drawable.icon_train_s);
				break;
			case 0x40:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_drive_l
								: R.drawable.icon_drive_s);
				break;
			case 0x80:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_bus_l
								: R.drawable.icon_bus_s);
				break;
			case 0x01:
				mapTextView
						.setBackgroundResource(eidt ? R.drawable.icon_null_l
								: R.drawable.icon_null_s);
				break;

			}
			// Only the expanded form shows the title; the collapsed form is an icon alone.
			if (eidt) {
				mapTextView.setText(title);
				mapTextView.setTextSize(10);
				mapTextView.setGravity(Gravity.CENTER);
				mapTextView.setTextColor(context.getResources().getColor(
						R.color.white));
			}

			return ViewMarker.getViewMarkerWithAbsoluteWidthOffset(
					offsetParams, 0.92f, mapTextView);

		case MapView.DETAILS_MAP:
			TextView detailsView = new TextView(context);
			switch (type) {
			case 0x04:

				detailsView.setBackgroundResource(R.drawable.icon_hotel_o);
				break;

			case 0x08:
				detailsView.setBackgroundResource(R.drawable.icon_eat_o);
				break;

			case 0x100:
				detailsView.setBackgroundResource(R.drawable.icon_buy_o);
				break;
			case 0x02:
				detailsView.setBackgroundResource(R.drawable.icon_view_o);
				break;
			}
			detailsView.setText(title);
			detailsView.setTextSize(10);
			detailsView.setGravity(Gravity.CENTER);
			detailsView.setTextColor(context.getResources().getColor(
					R.color.white));

			return ViewMarker.getViewMarkerWithAbsoluteWidthOffset(
					offsetParams, 0.4f, detailsView);
		}

		return sb;
	}

	/**
	 * DETAILS_MAP uses 3/7 of the icon width: a 70 px icon gives 30. CITY_VIEW_DETAILS uses half
	 * of its small icon width: 40 px gives 20. Other modes give 0.
	 */
	private float initOffsetParams() {
		float offsetLR = 0;
		if (mapType == MapView.DETAILS_MAP) {

			float w = context.getResources()
					.getDrawable(R.drawable.icon_view_o).getMinimumWidth();
			offsetLR = 3f * w / 7;

		} else if (mapType == MapView.CITY_VIEW_DETAILS) {
			offsetLR = context.getResources()
					.getDrawable(R.drawable.icon_view_s).getMinimumWidth() / 2f;
		}
		return offsetLR;
	}

}
