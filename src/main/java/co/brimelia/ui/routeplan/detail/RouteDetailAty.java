package co.brimelia.ui.routeplan.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.business.routeplan.detail.presenter.RoutePlanPresenter;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.incity.main.InCityDetail;
import com.brimelia.incity.main.InCityDetailPreference;
import com.brimelia.route.hotel.ui.HotelActivity;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.route.ui.TravelOverviewActivity;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of the current trip's route: one row per stop with its days. A row opens that city's
 * in-city plan; the title bar leads back to the trip overview. The intent builders below are the
 * ways the rest of the app opens it.
 */
public class RouteDetailAty extends BaseActivity implements RouteDetailView, AdapterView.OnItemClickListener,
        View.OnClickListener {

    RoutePlanPresenter presenter;
    private ListView routeList;
    private TextView titleView;
    private TextView emptyView;

    public static Intent buildIntent(Context context) {
        return new Intent(context, RouteDetailAty.class);
    }

    public static Class<RouteDetailAty> getRouteAtyClass(Context context) {
        return RouteDetailAty.class;
    }

    public static Intent createRefreshIntent(Context context) {
        Intent intent = buildIntent(context);
        intent.putExtra("refresh", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** Back to the route after an order was placed; it is reloaded there. */
    public static Intent createOrderCompleteIntent(Context context) {
        Intent intent = createRefreshIntent(context);
        intent.putExtra("orderComplete", true);
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startFrom(Context context, int from) {
        Intent intent = buildIntent(context);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startRefresh(Context context) {
        context.startActivity(createRefreshIntent(context));
    }

    public static void startNoRefresh(Context context) {
        Intent intent = buildIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** After a new plan was saved. */
    public static void openAfterSave(Context context) {
        Intent intent = buildIntent(context);
        intent.putExtra("saved", true);
        context.startActivity(intent);
    }

    /** After leaving an edit that changed nothing. */
    public static void openUnchanged(Context context) {
        startNoRefresh(context);
    }

    @Override
    public String getPageName() {
        return "行程详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        titleView = (TextView) findViewById(R.id.route_detail_title);
        routeList = (ListView) findViewById(R.id.route_detail_list);
        emptyView = (TextView) findViewById(R.id.route_detail_empty);
        routeList.setOnItemClickListener(this);
        titleView.setOnClickListener(this);
        findViewById(R.id.route_detail_back).setOnClickListener(this);
        presenter = new RoutePlanPresenter(this);
        showPlan();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPlan();
    }

    private void showPlan() {
        ReceiveTripplan plan = presenter.getTravel().getReceivedPlan();
        if (plan == null || plan.getRoute() == null || plan.getRoute().isEmpty()) {
            onEmptyRoute();
            return;
        }
        if (plan.getSummary() != null && plan.getSummary().getTitle() != null) {
            titleView.setText(plan.getSummary().getTitle());
        }
        presenter.showRoutes();
    }

    @Override
    public void updateRoutes(List<Route> routes) {
        List<String> rows = new ArrayList<>();
        for (Route route : routes) {
            Integer plan = route.getPlan();
            rows.add(plan != null && plan > 0 ? getString(R.string.route_detail_row, route.getCname(), plan)
                    : route.getCname());
        }
        routeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(View.GONE);
        routeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.refreshRoute(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.route_detail_title) {
            ReceiveTripplan plan = presenter.getTravel().getReceivedPlan();
            openTravelOverview(plan != null ? plan.getSsid() : null);
        } else {
            finish();
        }
    }

    @Override
    public void refreshRoute() {
        showPlan();
    }

    @Override
    public void showError() {
        UserApplication.getInstance().showToast(this, getString(R.string.route_detail_error));
    }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void onOrderCancelled() {
        showPlan();
    }

    @Override
    public void onEmptyRoute() {
        routeList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmptyAction() {
        finish();
    }

    @Override
    public void onEnterState() {
        getDefaultLoadingDialog().show2();
    }

    @Override
    public void onExitState() {
        getDefaultLoadingDialog().dismiss();
    }

    @Override
    public void openInCityDetail(int index) {
        Intent intent = new Intent(this, InCityDetail.class);
        intent.putExtra("ridx", index);
        intent.putExtra("has_planned", true);
        startActivityForResult(intent, 301);
    }

    @Override
    public void openInCityPreference(int index) {
        Intent intent = new Intent(this, InCityDetailPreference.class);
        intent.putExtra("ridx", index);
        startActivityForResult(intent, 302);
    }

    @Override
    public void openHotel(int index) {
        HotelActivity.startForResult(this, index, 303, 0);
    }

    @Override
    public void openHotelDetail(int index) {
        openHotel(index);
    }

    @Override
    public void openTraffic(int index) {
        TrafficActivity.launchForRoute(this, index, 304, 0);
    }

    @Override
    public void openTrafficDetail(int index) {
        openTraffic(index);
    }

    @Override
    public void openOrderSubmit() {
        showPlan();
    }

    @Override
    public void openTravelOverview(String ssid) {
        TravelOverviewActivity.start(this, 1, ssid);
    }
}
