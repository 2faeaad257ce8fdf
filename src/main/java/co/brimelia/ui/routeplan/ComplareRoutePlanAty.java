/*
 * Screen that compares a previous trip plan with a new one; the caller gets RESULT_OK only when
 * the new plan is chosen. start packs both plans into the intent. onCreate binds the summary
 * views, then showPlans reads the plans, draws the new plan's inner stops on routeMap, and builds
 * two pager pages, each with its own OsMapView, for ComparePlanPagerAdapter. fillSummaries then
 * writes both summaries into the panel. highlightOld and highlightNew recolour the panel toward
 * one side, and tabListener, a PlanTabListener built with this activity, is attached to the day
 * RadioGroup. pause, resume and destroy are forwarded to routeMap, and onResume gives each page
 * map its plan's route.
 */
package co.brimelia.ui.routeplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.map.osm.OsMapView;
import co.brimelia.map.vtm.DiffMapView;

import com.brimelia.R;
import com.brimelia.common.ParseUtils;
import com.brimelia.global.Route;
import com.brimelia.global.Summary;
import com.brimelia.global.SummaryCity;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.ArrayList;
import java.util.List;

import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;

public class ComplareRoutePlanAty extends BaseActivity implements View.OnClickListener, PlanChoiceListener {
    ReceiveTripplan oldPlan, newPlan;
    Summary oldSummary, newSummary;
    private Button oldPlanButton, newPlanButton;
    private TextView oldCostView, newCostView;
    private TextView oldFeeView, newFeeView;
    private TextView oldTransitView, newTransitView;
    private TextView oldHoursView, oldHoursUnitView, oldMinuteUnitView, oldMinutesView, newMinuteUnitView, newHoursUnitView, newMinutesView, newHoursView;
    private TextView oldMatchView, newMatchView;
    private ImageView oldTabIndicator, newTabIndicator;
    private TextView oldTabView, newTabView;
    private RadioGroup.OnCheckedChangeListener tabListener = new PlanTabListener(this);
    private OsMapView oldMap, newMap;
    private DiffMapView routeMap;
    private ViewPager pager;
    TextView citiesView;
    private List<View> views;
    private ComparePlanPagerAdapter pagerAdapter;

    /**
     * Skips the first and last entries and numbers the rest from 1, so cities A, B, C, D give "1.B
     * 2.C " with a trailing space. A list of fewer than three entries gives an empty string.
     */
    private String joinCityNames(List<SummaryCity> city) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < city.size() - 1; i++) {
            builder.append(i + "." + city.get(i).getName() + " ");
        }
        return builder.toString();
    }

    /**
     * 打开旅行方案比较页面，
     * <br/>
     * 点击选择旧方案，没有返回结果，页面直接finish，
     * <br/>
     * 点击选择新方案，页面结果码是Activity.RESULT_OK，设置此页面的判断逻辑，根据setResult的结果码执行相应操作
     */
    public static void start(Context context, ReceiveTripplan oldPlan, ReceiveTripplan newPlan, int requestCode) {
        // The intent extras must use these same keys that showPlans reads back.
        Intent it = new Intent(context, ComplareRoutePlanAty.class);
        // Both plans are read back with getSerializableExtra. The context is cast to Activity to
        // start for a result, so callers must pass an Activity.
        it.putExtra("oldPlanResult", oldPlan);
        it.putExtra("newPlanResult", newPlan);
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    /**
     * Works on a copy with the first and last entries dropped, so routes needs at least two
     * entries. A coord is split as longitude,latitude into the GeoPoint's latitude and longitude,
     * and an unparsable part becomes 0.0. Markers are numbered by position in the trimmed list, so
     * for stops X, Y where Y has no coord, only X gets a point and marker 1, and numbering gaps
     * appear wherever a stop is skipped.
     */
    private void drawRoutes(List<Route> routes) {
        List<Route> all_routes = new ArrayList<Route>();
        all_routes.addAll(routes);
        all_routes.remove(all_routes.size() - 1);
        all_routes.remove(0);
        List<MarkerItem> markers = new ArrayList<MarkerItem>();
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        for (int i = 0; i < all_routes.size(); i++) {
            Route r = all_routes.get(i);
            if (!TextUtils.isEmpty(r.getCoord()) && r.getCoord().contains(",")) {
                String[] coord = r.getCoord().split(",");
                GeoPoint point = new GeoPoint(
                        ParseUtils.parseDouble(coord[1], 0.0),
                        ParseUtils.parseDouble(coord[0], 0.0));
                points.add(point);
                markers.add(DiffMapView.createMarker(i + 1, 0xFF5A68E3, point));
            }
        }
        // The path and markers cover only the stops that had a usable coord.
        routeMap.setPathLayer(points);
        routeMap.setMarker(markers);
    }

    /**
     * Looks up the summary panel views and connects both plan buttons. This has to run before
     * fillSummaries and the highlight methods, which dereference these views.
     */
    private void initViews() {
        oldTabView = (TextView) findViewById(R.id.compare_old_tab);
        newTabView = (TextView) findViewById(R.id.compare_new_tab);
        citiesView = (TextView) findViewById(R.id.compare_cities);
        oldTabIndicator = (ImageView) findViewById(R.id.compare_old_tab_indicator);
        oldCostView = (TextView) findViewById(R.id.compare_old_cost);
        oldMatchView = (TextView) findViewById(R.id.compare_old_match);
        oldHoursView = (TextView) findViewById(R.id.compare_old_hours);
        oldHoursUnitView = (TextView) findViewById(R.id.compare_old_hours_unit);
        oldMinutesView = (TextView) findViewById(R.id.compare_old_minutes);
        oldMinuteUnitView = (TextView) findViewById(R.id.compare_old_minutes_unit);
        oldTransitView = (TextView) findViewById(R.id.compare_old_transit);
        oldFeeView = (TextView) findViewById(R.id.compare_old_fee);
        newTabIndicator = (ImageView) findViewById(R.id.compare_new_tab_indicator);
        newCostView = (TextView) findViewById(R.id.compare_new_cost);
        newMatchView = (TextView) findViewById(R.id.compare_new_match);
        newHoursView = (TextView) findViewById(R.id.compare_new_hours);
        newHoursUnitView = (TextView) findViewById(R.id.compare_new_hours_unit);
        newMinutesView = (TextView) findViewById(R.id.compare_new_minutes);
        newMinuteUnitView = (TextView) findViewById(R.id.compare_new_minutes_unit);
        newTransitView = (TextView) findViewById(R.id.compare_new_transit);
        newFeeView = (TextView) findViewById(R.id.compare_new_fee);
        oldPlanButton = (Button) findViewById(R.id.compare_old_plan_button);
        newPlanButton = (Button) findViewById(R.id.compare_new_plan_button);

        // Both buttons are handled in this activity's onClick.
        oldPlanButton.setOnClickListener(this);
        newPlanButton.setOnClickListener(this);

    }

    /**
     * The (int) casts drop any fraction of cost and match. The fee is always shown as 0. The
     * cities line comes from the new plan's summary only.
     */
    private void fillSummaries() {
        oldSummary = oldPlan.getSummary();
        newSummary = newPlan.getSummary();

        oldCostView.setText(StringResourceHelper.getDefaultText() + String.valueOf((int) oldSummary.getAvgCost()));
        oldHoursView.setText(splitDuration(oldSummary.getTrafficTime())[0]);
        oldMinutesView.setText(splitDuration(oldSummary.getTrafficTime())[1]);
        oldMatchView.setText((int) oldSummary.getPreferMatch() + "%");
        oldTransitView.setText("" + oldSummary.getTransit());
        oldFeeView.setText("" + 0);

        newCostView.setText(StringResourceHelper.getDefaultText() + String.valueOf((int) newSummary.getAvgCost()));
        newHoursView.setText(splitDuration(newSummary.getTrafficTime())[0]);
        newMinutesView.setText(splitDuration(newSummary.getTrafficTime())[1]);
        newMatchView.setText((int) newSummary.getPreferMatch() + "%");
        newTransitView.setText("" + newSummary.getTransit());
        newFeeView.setText("" + 0);

        citiesView.setText(joinCityNames(newSummary.getCity()));


    }

    /**
     * 展示推荐方案和历史方案
     */
    private void showPlans() {
        oldPlan = (ReceiveTripplan) getIntent().getSerializableExtra("oldPlanResult");
        newPlan = (ReceiveTripplan) getIntent().getSerializableExtra("newPlanResult");

        getLayoutInflater();
        LayoutInflater flater = LayoutInflater.from(this);

        // routeMap shows only the new plan's route.
        routeMap = (DiffMapView) findViewById(R.id.full_map_view);
        RadioGroup group = (RadioGroup) findViewById(R.id.day_map_days);
        group.setOnCheckedChangeListener(tabListener);
        drawRoutes(newPlan.getRoute());
        // Inflating with the pager as parent but without attaching gives the page the pager's
        // layout params; the adapter adds it later. planView becomes page 0 with oldMap, and
        // historyView becomes page 1 with newMap.
        View planView = flater.inflate(R.layout.item_compare_plan_page, pager, false);
        oldMap = (OsMapView) planView.findViewById(R.id.brimelia_map);
        View historyView = flater.inflate(R.layout.item_compare_plan_page, pager, false);
        newMap = (OsMapView) historyView.findViewById(R.id.brimelia_map);
        views = new ArrayList<View>();
        views.add(planView);
        views.add(historyView);
        // Both plans must be set first, because the adapter reads their summaries whenever it
        // instantiates a page.
        pagerAdapter = new ComparePlanPagerAdapter(this, views, oldPlan, newPlan, this);

        pager.setAdapter(pagerAdapter);
        // Opens on page 1, the page that favours the new plan.
        pager.setCurrentItem(1);

    }

    /**
     * Gives the old side's indicator and figures the colours that highlightNew gives the new side,
     * and gives the new side the colours that highlightNew gives the old side.
     */
    final void highlightOld() {
        oldTabIndicator.setVisibility(View.VISIBLE);
        newTabIndicator.setVisibility(View.INVISIBLE);

        oldTabView.setTextColor(0xFF41444E);
        newTabView.setTextColor(0xFFC8CBCE);

        oldCostView.setTextColor(0xFFFF0033);
        newCostView.setTextColor(0xFFFFB6C4);

        oldHoursView.setTextColor(0xFF41444E);
        oldHoursUnitView.setTextColor(0xFF41444E);
        oldMinuteUnitView.setTextColor(0xFF41444E);
        oldMinutesView.setTextColor(0xFF41444E);
        oldMatchView.setTextColor(0xFF41444E);
        oldTransitView.setTextColor(0xFF41444E);
        oldFeeView.setTextColor(0xFF41444E);

        newHoursView.setTextColor(0xFFC8CBCE);
        newHoursUnitView.setTextColor(0xFFC8CBCE);
        newMinutesView.setTextColor(0xFFC8CBCE);
        newMinuteUnitView.setTextColor(0xFFC8CBCE);
        newMatchView.setTextColor(0xFFC8CBCE);
        newTransitView.setTextColor(0xFFC8CBCE);
        newFeeView.setTextColor(0xFFC8CBCE);
    }

    /**
     * Mirror of highlightOld, with the old and new views swapped.
     */
    final void highlightNew() {
        oldTabIndicator.setVisibility(View.INVISIBLE);
        newTabIndicator.setVisibility(View.VISIBLE);
        newTabView.setTextColor(0xFF41444E);
        oldTabView.setTextColor(0xFFC8CBCE);

        newCostView.setTextColor(0xFFFF0033);
        oldCostView.setTextColor(0xFFFFB6C4);

        newHoursView.setTextColor(0xFF41444E);
        newHoursUnitView.setTextColor(0xFF41444E);
        newMinutesView.setTextColor(0xFF41444E);
        newMinuteUnitView.setTextColor(0xFF41444E);
        newMatchView.setTextColor(0xFF41444E);
        newTransitView.setTextColor(0xFF41444E);
        newFeeView.setTextColor(0xFF41444E);

        oldHoursView.setTextColor(0xFFC8CBCE);
        oldHoursUnitView.setTextColor(0xFFC8CBCE);
        oldMinuteUnitView.setTextColor(0xFFC8CBCE);
        oldMinutesView.setTextColor(0xFFC8CBCE);
        oldMatchView.setTextColor(0xFFC8CBCE);
        oldTransitView.setTextColor(0xFFC8CBCE);
        oldFeeView.setTextColor(0xFFC8CBCE);
    }


    /**
     * Same arithmetic as ComparePlanPagerAdapter.formatDuration, returning hours and minutes as
     * separate strings. 5400 gives ["1", "30"], 3600 gives ["0", "60"], and any value under 60
     * gives ["0", "0"].
     */
    public String[] splitDuration(int duration) {
        int hour = duration % 3600;
        int hours = 0;
        int munite = 0;
        if (duration > 3600) {
            hours = duration / 3600;
            if (hour != 0 && hour > 60) {
                munite = hour / 60;
            }
        } else {
            munite = duration / 60;
        }
        return new String[]{hours + "", munite + ""};

    }


    /**
     * Index 1 is the new plan's page, so only it sets RESULT_OK. Any other index finishes without
     * a result, and the caller then receives the default RESULT_CANCELED.
     */
    @Override
    public void finishWithChoice(int index) {
        if (index == 1) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public String getPageName() {
        return "比较方案页";
    }

    /**
     * Both buttons log the same event id with Choice set to Old or New. Only the new-plan button
     * sets RESULT_OK, which matches finishWithChoice.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compare_old_plan_button:
                trackEvent("10307", new MapBuilder().put("Choice", "Old").getMap());
                finish();
                break;
            case R.id.compare_new_plan_button:
                trackEvent("10307", new MapBuilder().put("Choice", "New").getMap());
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The views are bound first, the pager is found second because
        // showPlans uses it, and the summaries are filled last, once the plans have been read.
        setContentView(R.layout.activity_compare_route_plan);
        initViews();
        pager = (ViewPager) findViewById(R.id.compare_plan_pager);
        showPlans();
        fillSummaries();
    }

    @Override
    protected void onDestroy() {
        // The map is released before the superclass tears the activity down.
        routeMap.destroyMap();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map is paused before the superclass pause runs.
        routeMap.pauseMap();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The routes are reapplied each time the activity resumes. oldMap and newMap are set in
        // showPlans.
        oldMap.setRoute(oldPlan.getRoute());
        // The page maps get their routes only here, not when showPlans creates them.
        newMap.setRoute(newPlan.getRoute());
        routeMap.resumeMap();
    }
}
