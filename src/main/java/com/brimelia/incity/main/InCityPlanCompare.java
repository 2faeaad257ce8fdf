/*
 * Shows an original and a current trip plan side by side and draws one day of the current route on
 * a map. onCreate reads three JSON extras (route diff, original summary, current summary) plus an
 * ssid. parseRouteView takes the list of days from the diff. If no days come out, onCreate returns
 * before binding any view. Otherwise it binds the views, builds one tab per day, fills both
 * summaries and draws day 0. The two buttons each send a request whose response goes to a callback
 * that is given this activity, and the map view follows the activity's pause, resume and destroy.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.config.TransportIcons;
import co.brimelia.map.DayViewMapAty;
import co.brimelia.map.NumberMarkerDrawable;
import co.brimelia.map.vtm.DiffMapView;

import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.global.RouteView;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.bean.reqbean.ReqU022;
import com.brimelia.incity.bean.resbean.PlanSummary;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.uitls.SpannedHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

/**
 * 路线diff的比较界面
 */
public class InCityPlanCompare extends BaseAppCompatActivity implements
		View.OnClickListener {

	/**
	 * Raw JSON from the intent extras; onCreate parses them once.
	 */
	String routeDiffJson;
	String oriSummaryJson;
	String curSummaryJson;

	/**
	 * Either summary may stay null, and every read in this class checks for that first.
	 */
	PlanSummary oriSummary;
	PlanSummary curSummary;
	/**
	 * Plain text views that onCreate fills directly from the summary values, separate from the
	 * formatted views filled by fillSummaryViews.
	 */
	TextView oriTrafficText;
	TextView curTrafficText;
	TextView oriPriceText;
	TextView curPriceText;
	TextView oriIntensityText;
	TextView curIntensityText;
	TextView oriCloseNumText;
	TextView curCloseNumText;

    private TextView routeNamesText;
    HorizontalScrollView scrollView;
    DiffMapView mapView;

	Button oldPlanButton;
	Button newPlanButton;
	/**
	 * routeView and days are set only by parseRouteView; days is indexed by the zero-based day
	 * used for tab ids and showDay.
	 */
	RouteDiff routeDiff;
	private RouteView routeView;
	private List<Day> days;

    /**
     * Formatted summary views, looked up in bindViews and written by fillSummaryViews.
     */
    TextView oriPriceView;
    TextView oriTrafficView;
    TextView oriIntensityView;
    TextView oriCloseNumView;
    TextView oriDistView;
    TextView curPriceView;
    TextView curTrafficView;
    TextView curIntensityView;
    TextView curCloseNumView;
    TextView curDistView;
    /**
     * Keyed by type, index and selection, because numbered markers differ per stop;
     * typeMarkerCache is keyed by type alone, since plain icons carry no number.
     */
    private Map<String, MarkerSymbol> markerCache = new HashMap<>();
    private Map<Integer, MarkerSymbol> typeMarkerCache =
            new HashMap<>();
    /**
     * Both lists are rebuilt on every showDay call: the stops drawn for the shown day and the
     * number given to each.
     */
    private final List<DayView> dayViews = new ArrayList<>();
    private final List<Integer> dayIndexes = new ArrayList<>();

	/**
	 * Divides by 1000 and prints one decimal, then adds a styled "KM"; for example 12340 becomes
	 * "12.3" followed by KM.
	 */
	private CharSequence formatDistance(int distance) {
		return SpannedHelper.create()
                .append(String.format("%.1f", (float) distance / 1000)).appendStyled
                        ("KM", -1).build();
	}

	/**
	 * Special types get a numbered, unselected marker from createMarker. Every other type shares
	 * one centred transport icon per type, created on first use and reused after that.
	 */
	private MarkerSymbol getTypeMarker(int type, int index) {
		MarkerSymbol symbol;
        if (isSpecialType(type)) {
            symbol = createMarker(type, index, false);
        } else {
            symbol = typeMarkerCache.get(type);
            if (symbol != null) {
                return symbol;
            }
            symbol = new MarkerSymbol(AndroidGraphics.drawableToBitmap
                    (getResources(), TransportIcons.getIconRes(type)), org.oscim.layers
                    .marker.MarkerSymbol.HotspotPlace.CENTER);
            typeMarkerCache.put(type, symbol);
        }
        return symbol;
	}


	/**
	 * Cache key example: type 2, index 3, unselected gives "2v:3s:false". The base icon is looked
	 * up by type, with the type-2 icon as the fallback, and is then drawn with the number and
	 * turned into a bitmap.
	 */
	private MarkerSymbol createMarker(int type, int idx, boolean
            isSelected) {
		String hash = type + "v:" + idx + "s:" + isSelected;
		MarkerSymbol markger = markerCache.get(hash);
		if (null == markger) {
			int baseIcon = DayViewMapAty.markerIconMap.get(type,
					DayViewMapAty.markerIconMap.get(2));
			NumberMarkerDrawable marker = new NumberMarkerDrawable(
					DayViewMapAty.markerPaddingPx, baseIcon, -1, -1);
			marker.setNumber(idx);
			markger = new MarkerSymbol(
					AndroidGraphics.drawableToBitmap(marker), org.oscim
					.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
			markerCache.put(hash, markger);
		}
		return markger;
	}

    /**
     * Skips type-0 stops, then walks the rest in order to build the path points, the markers and
     * the caption text; the map receives the whole marker list and path at the end.
     */
    final void showDay(int index) {
		List<DayView> view = days.get(index).getView();
        dayViews.clear();
        for (DayView dayView : view) {
            if (dayView.getType() == 0) {
                continue;
            }
            dayViews.add(dayView);
        }
        List<GeoPoint> pathPts = new ArrayList<>();
        List<org.oscim.layers.marker.MarkerItem> markerItems = new ArrayList<>();
        // Goes up only after a special-type stop, so special stops are numbered 1, 2, 3… with no
        // gaps.
        int spoIndex = 1;
        dayIndexes.clear();
        StringBuffer tipsBuffer = new StringBuffer();
        for (DayView dayView : dayViews) {
            // The coordinate string is "longitude,latitude", so element 1 is passed as GeoPoint's
            // latitude; "116.4,39.9" gives latitude 39.9.
            String[] coord = dayView.getCoord().split(",");
            GeoPoint geoPoint = new GeoPoint(
                    Double.valueOf(coord[1]), Double.valueOf(coord[0]));
            pathPts.add(geoPoint);
            MarkerItem markerItem = new MarkerItem(dayView.getName(), "",
                    geoPoint);
            // Non-special stops record the counter without advancing it, so they share the number
            // of the next special stop.
            dayIndexes.add(spoIndex);
            int type = dayView.getType();
            markerItem.setMarker(getTypeMarker(type, spoIndex));
            markerItems.add(markerItem);
            // Special stops go on one line as "1.Name  ". A non-special stop starts a new line if
            // needed and takes a line of its own. A, B special then C gives "1.A  2.B  \nC\n".
            if (isSpecialType(type)) {

                tipsBuffer.append(spoIndex).append((".")).append(dayView
                        .getName()).append("  ");
                spoIndex += 1;
                continue;
            }
            if (tipsBuffer.length() > 0) {
                if (!tipsBuffer.toString().endsWith("\n")) {
                    tipsBuffer.append("\n");
                }
            }
            tipsBuffer.append(dayView.getName()).append("\n");
        }

        // Drops the single trailing newline; in the example above the result is "1.A  2.B  \nC".
        String tips = tipsBuffer.toString();
        tips = tips.endsWith("\n") ? tips.substring(0, tips.length() - "\n"
                .length()) : tips;
        routeNamesText.setText(tips);
        mapView.setMarker(markerItems);
        mapView.setPathLayer(pathPts);
	}

	/**
	 * Only these three types get numbered markers and numbered entries in the caption.
	 */
	private boolean isSpecialType(int type) {
		return type == 2 || type == 8 || type == 256;
	}

	/**
	 * Sends a mode request with 0; the reply is handled by CompareUtimeCallback holding this
	 * activity.
	 */
	private void onCancelled() {
		ReqU022 build = RequestFactory.buildModeRequest(0);
		ApiManager.getClient().newRequest(build).enqueue(String.class,
				new CompareUtimeCallback(this));
	}

    /**
     * A summary that is missing (null) leaves its views empty. Price and traffic share are cut to
     * whole numbers, not rounded.
     */
    private void fillSummaryViews() {
        // In overseas mode the unit after the close count is an empty string instead of "个".
        boolean isOverseasCity = LocaleUtils.isOverseas();
        if (oriSummary != null) {
            oriPriceView.setText("￥" + ((int) oriSummary.getPrice()));
            // The distance goes through formatDistance, so its value is divided by 1000 for
            // display.
            oriDistView.setText(formatDistance(oriSummary.getDist()));
            oriIntensityView.setText(oriSummary.getIntensity() + "");
            oriCloseNumView.setText(SpannedHelper.create()
                    .append(String.valueOf(oriSummary.getCloseNum())).appendStyled(isOverseasCity
                            ? "" : "个", -1)
                    .build());
            oriTrafficView.setText((int) oriSummary
                    .getTrafficPer() + "%");
        }

        if (curSummary != null) {
            curPriceView.setText("￥" + ((int) curSummary.getPrice()));
            curDistView.setText(formatDistance(curSummary.getDist()));
            curIntensityView.setText(curSummary.getIntensity() + "");
            curCloseNumView.setText(SpannedHelper.create()
                    .append(String.valueOf(curSummary.getCloseNum())).appendStyled(isOverseasCity
                            ? "" : "个", -1)
                    .build());
            curTrafficView.setText((int) curSummary
                    .getTrafficPer() + "%");
        }
    }

    /**
     * onCreate overwrites this with the "ssid" extra, which is null when the extra is absent; the
     * value is sent with the new-plan request.
     */
    private String ssid = "0";

	/**
	 * Scans every diff entry. An entry whose path list holds the string "view" has its content
	 * parsed as a RouteView, and if several match, the last one wins. A null diff or diff list
	 * leaves routeView and days null.
	 */
	private void parseRouteView() {
		if (routeDiff != null && routeDiff.getDiff() != null) {
			for (RouteDiff.Diff routeDiffInfo : routeDiff.getDiff()) {
				java.util.List<Object> path = routeDiffInfo.getPath();
				if (path.contains("view")) {
					routeView = JsonUtils.parseObject(routeDiffInfo
							.getContent().toString(), RouteView.class);
                    days = routeView.getDay();
				}
			}
		}
	}

    /**
     * Must run before fillSummaryViews and showDay, which write to these views and to mapView.
     */
    private void bindViews() {
        curPriceView = ((TextView) findViewById(R.id.incity_comparison_cur_price));
        curTrafficView = ((TextView) findViewById(R.id
                .incity_comparison_cur_traffic));
        curIntensityView = ((TextView) findViewById(R.id
                .incity_comparison_cur_intensity));
        curCloseNumView = ((TextView) findViewById(R.id
                .incity_comparison_cur_closenum));

        oriDistView = ((TextView) findViewById(R.id
                .incity_comparison_ori_dist));
        oriPriceView = ((TextView) findViewById(R.id
                .incity_comparison_ori_price));
        oriTrafficView = ((TextView) findViewById(R.id
                .incity_comparison_ori_traffic));
        oriIntensityView = ((TextView) findViewById(R.id
                .incity_comparison_ori_intensity));
        oriCloseNumView = ((TextView) findViewById(R.id
                .incity_comparison_ori_closenum));

        curDistView = ((TextView) findViewById(R.id
                .incity_comparison_cur_dist));
        mapView = ((DiffMapView) findViewById(R.id.incity_comparison_map_view));

    }

    /**
     * One radio per day, labelled "Day 1", "Day 2"…, with the zero-based day as the view id. The
     * listener is attached after check(0), so the first selection does not fire it, and onCreate
     * draws day 0 itself.
     */
    private void buildDayTabs() {
        RadioGroup tabContainer = (RadioGroup) findViewById(R.id.rg_day_container);
        for (int day = 0; day < days.size(); day++) {
            RadioButton tab = (RadioButton) getLayoutInflater().inflate(R
                            .layout.item_tab_radio, tabContainer,
                    false);
            tab.setText("Day " + (day + 1));
            tab.setId(day);
            tabContainer.addView(tab);
        }
        tabContainer.check(0);
        tabContainer.setOnCheckedChangeListener(dayCheckListener);
    }

    private RadioGroup.OnCheckedChangeListener dayCheckListener = new
            CompareModeChangeListener(this);

    /**
     * Both choices log event "20505" with Choice Old or New. Old sends the mode request; New sends
     * the ssid request, answered by PlanCompareResultCallback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_old_plan:
                trackEvent("20505", new MapBuilder().put("Choice", "Old")
                        .getMap());
                onCancelled();
                break;
            case R.id.btn_new_plan:
                trackEvent("20505", new MapBuilder().put("Choice", "New")
                        .getMap());
                ReqU022 req = RequestFactory.buildSsidRequest(0, ssid);
                ApiManager.getClient().newRequest(req).enqueue(String
                        .class, new PlanCompareResultCallback(this));
                break;
        }
    }

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incity_pan_compare);
		Intent intent = getIntent();
		if (intent != null) {
			routeDiffJson = intent.getStringExtra("route_diff");
			oriSummaryJson = intent.getStringExtra("plan_summary_ori");
			curSummaryJson = intent.getStringExtra("plan_summary_cur");
			ssid = intent.getStringExtra("ssid");
			// A NullPointerException while parsing is only logged; the check below then decides
			// whether the screen is built.
			try {
				oriSummary = JsonUtil.parseBean(oriSummaryJson,
						PlanSummary.class);
				curSummary = JsonUtil.parseBean(curSummaryJson,
						PlanSummary.class);
				routeDiff = JsonUtil.parseBean(routeDiffJson, RouteDiff.class);
				parseRouteView();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		// Without days the method returns before any lookup or listener setup, so mapView stays
		// null, which the lifecycle methods guard against.
		if (routeView == null || days == null) {
			return;
		}
		scrollView = ((HorizontalScrollView) findViewById(R.id
                .tab_scroll_container));
        oriTrafficText = (TextView) findViewById(R.id.incity_compare_ori_traffic);
        curTrafficText = (TextView) findViewById(R.id.incity_compare_cur_traffic);
		routeNamesText = (TextView) findViewById(R.id.tv_route_view_names);
        oriPriceText = (TextView) findViewById(R.id.incity_compare_ori_price);
        curPriceText = (TextView) findViewById(R.id.incity_compare_cur_price);
        oriIntensityText = (TextView) findViewById(R.id.incity_compare_ori_intensity);
        curIntensityText = (TextView) findViewById(R.id.incity_compare_cur_intensity);
        oriCloseNumText = (TextView) findViewById(R.id.incity_compare_ori_closenum);
        curCloseNumText = (TextView) findViewById(R.id.incity_compare_cur_closenum);
		oldPlanButton = (Button) findViewById(R.id.btn_old_plan);
		newPlanButton = (Button) findViewById(R.id.btn_new_plan);

		try {
			if (oriSummary != null) {
				oriTrafficText.setText(oriSummary.getTrafficPer() + "");
				oriPriceText.setText(oriSummary.getPrice() + "");
				oriIntensityText.setText(oriSummary.getIntensity());
				oriCloseNumText.setText(oriSummary.getCloseNum() + "");
			}
			if (curSummary != null) {
				curTrafficText.setText(curSummary.getTrafficPer() + "");
				curPriceText.setText(curSummary.getPrice() + "");
				curIntensityText.setText(curSummary.getIntensity());
				curCloseNumText.setText(curSummary.getCloseNum() + "");
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		oldPlanButton.setOnClickListener(this);
		newPlanButton.setOnClickListener(this);

        // bindViews must come first because fillSummaryViews and showDay use the views it looks
        // up; buildDayTabs reads days.
        bindViews();
        buildDayTabs();
        fillSummaryViews();
        // default select day 1 route
        showDay(0);
	}


	@Override
	protected void onDestroy() {
		// mapView is null when onCreate returned early, hence the check here and in onPause and
		// onResume.
		if (mapView != null) {
			mapView.destroyMap();
		}
		super.onDestroy();
	}

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.pauseMap();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.resumeMap();
        }
        super.onResume();
    }

}
