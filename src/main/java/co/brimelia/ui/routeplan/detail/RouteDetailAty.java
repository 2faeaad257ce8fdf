/*
 * Shows the plan held by presenter.getTravel() as a list with one row per Route, and sends taps on
 * rows, the title and the buttons to RoutePlanPresenter, which answers through the RouteDetailView
 * methods. Both onCreate and onNewIntent draw the current plan first and then let drive decide
 * from the intent's extras whether to save it or reload it. The static builders differ only in
 * extras and flags: refresh, or from equal to 0, leads to a save and orderComplete leads to a
 * reload. The clear-top and single-top flags bring an existing instance back through onNewIntent
 * instead of stacking a new one.
 */
package co.brimelia.ui.routeplan.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.query.TrafficDetQueryFromRouteDet;
import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.routeplan.detail.presenter.RoutePlanPresenter;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;
import co.brimelia.ui.ordercharglist.OrderChargeListAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.global.RouteTraffic;
import com.brimelia.incity.main.InCityDetail;
import com.brimelia.incity.main.InCityDetailPreference;
import com.brimelia.route.hotel.ui.HotelActivity;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.route.traffic.ui.TrafficDetailActivity;
import com.brimelia.route.ui.TravelOverviewActivity;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.List;

/**
 * The detail of the current trip's route: one row per stop with its days, its hotel and its
 * transport to the next city, each opening its screen; a city opens its days, or their preferences
 * while it has none. The title leads to the trip overview, the button to the charge list. The
 * intent builders below are the ways the rest of the app opens it: a plan changed on the way here
 * (a list's refresh, a new trip from the overview) is saved, one ordered is reloaded.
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

    /**
     * The context argument is ignored and the same class is always returned.
     */
    public static Class<RouteDetailAty> getRouteAtyClass(Context context) {
        return RouteDetailAty.class;
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the activities above it
     * finished and gets this intent in onNewIntent, where drive sees refresh and saves.
     */
    public static Intent createRefreshIntent(Context context) {
        Intent intent = buildIntent(context);
        intent.putExtra("refresh", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** Back to the route after an order was placed; it is reloaded there. */
    public static Intent createOrderCompleteIntent(Context context) {
        // Because this builds on the refresh intent, it carries both extras, and drive tests
        // orderComplete first, so loadLatest runs and save does not.
        Intent intent = createRefreshIntent(context);
        intent.putExtra("orderComplete", true);
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(buildIntent(context));
    }

    /**
     * Only from equal to 0 makes drive save. Any other value, and the default of -1 when the extra
     * is absent, just shows the plan.
     */
    public static void startFrom(Context context, int from) {
        Intent intent = buildIntent(context);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startRefresh(Context context) {
        context.startActivity(createRefreshIntent(context));
    }

    /**
     * It uses the same flags as the refresh intent but has no extras, so an existing instance only
     * redraws in onNewIntent and drive does nothing.
     */
    public static void startNoRefresh(Context context) {
        Intent intent = buildIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** After a new plan was saved. */
    public static void openAfterSave(Context context) {
        // Unlike the refresh builders, this sets no clear-top flags, and drive does not read the
        // saved extra.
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
        findViewById(R.id.route_detail_book).setOnClickListener(this);
        // The presenter is created only after the views are found, because showPlan calls it at
        // once and can lead straight to updateRoutes or onEmptyRoute, which touch those views.
        presenter = new RoutePlanPresenter(this);
        showPlan();
        // The plan is drawn before drive so the screen already shows the current route while a
        // save or reload is running.
        drive(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras instead of those of the
        // first launch.
        setIntent(intent);
        showPlan();
        drive(intent);
    }

    /**
     * Example: an order-complete intent has refresh and orderComplete both true, so the first
     * branch calls loadLatest with the plan's tid and utime. A refresh intent or startFrom with 0
     * reaches save instead. Without a received plan, nothing runs whatever the extras are.
     */
    private void drive(Intent intent) {
        ReceiveTripplan plan = presenter.getTravel().getReceivedPlan();
        if (plan != null && intent.getBooleanExtra("orderComplete", false)) {
            presenter.loadLatest(plan.getTid(), plan.getUtime());
        } else if (plan != null && (intent.getBooleanExtra("refresh", false) || intent.getIntExtra("from", -1) == 0)) {
            presenter.save();
        }
    }

    /**
     * A missing plan, a null route list or an empty route list all give the empty state, and the
     * title keeps whatever text it had.
     */
    private void showPlan() {
        ReceiveTripplan plan = presenter.getTravel().getReceivedPlan();
        if (plan == null || plan.getRoute() == null || plan.getRoute().isEmpty()) {
            onEmptyRoute();
            return;
        }
        // When the summary or its title is null, the previous title text is left in place.
        if (plan.getSummary() != null && plan.getSummary().getTitle() != null) {
            titleView.setText(plan.getSummary().getTitle());
        }
        // The list itself is only filled when the presenter calls back updateRoutes.
        presenter.showRoutes();
    }

    @Override
    public void updateRoutes(final List<Route> routes) {
        // Each call installs a new adapter over the given list, and rows are reused through the
        // convertView check.
        routeList.setAdapter(new ArrayAdapter<Route>(this, R.layout.item_route_detail, routes) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                row = row != null ? row : getLayoutInflater().inflate(R.layout.item_route_detail, parent, false);
                Route route = routes.get(position);
                ((TextView) row.findViewById(R.id.route_detail_city)).setText(route.getPlan() > 0
                        ? getString(R.string.route_detail_row, route.getCname(), route.getPlan()) : route.getCname());
                TextView hotel = (TextView) row.findViewById(R.id.route_detail_hotel);
                // Only the first hotel of a stop is shown, and the view is hidden when there is
                // none.
                boolean hasHotel = route.getHotel() != null && !route.getHotel().isEmpty();
                hotel.setText(hasHotel ? route.getHotel().get(0).getName() : null);
                hotel.setVisibility(hasHotel ? View.VISIBLE : View.GONE);
                TextView traffic = (TextView) row.findViewById(R.id.route_detail_traffic);
                // Traffic needs a following stop for its destination name, so with 3 stops only
                // rows 0 and 1 can show it and the last row never does, even if it has traffic.
                boolean hasTraffic = position + 1 < routes.size() && route.getTraffic() != null;
                traffic.setText(hasTraffic ? getString(R.string.route_detail_traffic, route.getTraffic().getPriceTag(),
                        routes.get(position + 1).getCname()) : null);
                traffic.setVisibility(hasTraffic ? View.VISIBLE : View.GONE);
                // The tags are set again on every getView because recycled rows still hold the tag
                // of their earlier position, and onClick reads the tag as the route index.
                for (View v : new View[]{hotel, traffic}) {
                    v.setTag(position);
                    v.setOnClickListener(RouteDetailAty.this);
                }
                return row;
            }
        });
        emptyView.setVisibility(View.GONE);
        routeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the received plan's route list directly, so the rows must be in the
        // same order as that list. A stop with plan above 0 and a null view goes to onRouteEdited,
        // one with plan above 0 and a view goes to refreshRoute, and a plan of 0 or less does
        // nothing.
        Route route = presenter.getTravel().getReceivedPlan().getRoute().get(position);
        if (route.getPlan() > 0 && route.getView() == null) {
            presenter.onRouteEdited(position);
        } else if (route.getPlan() > 0) {
            presenter.refreshRoute(position);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button and any other view with this listener fall through to finish.
        if (v.getId() == R.id.route_detail_title) {
            presenter.restoreBackup();
        } else if (v.getId() == R.id.route_detail_book) {
            presenter.refreshTitle();
        } else if (v.getId() == R.id.route_detail_hotel) {
            // The hotel and traffic tags hold the route index that getView stored.
            presenter.openHotel((Integer) v.getTag());
        } else if (v.getId() == R.id.route_detail_traffic) {
            presenter.editRoute((Integer) v.getTag());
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

    /**
     * A cancel from the presenter closes the screen, while onOrderCancelled only redraws it.
     */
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

    /**
     * This hides the empty view but leaves the list's visibility as it was.
     */
    @Override
    public void onEmptyAction() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onEnterState() {
        // onEnterState and onExitState are expected to come in pairs around the presenter's work
        // so the shared loading dialog is not left showing.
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
        // Each of the four screens opened for a result gets its own request code, from 301 to 304.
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
        ReceiveTripplan plan = presenter.getTravel().getReceivedPlan();
        // This requires the stop at this index to have at least one hotel and the plan to have a
        // summary, or it throws; only the first hotel is opened.
        RouteHotel hotel = plan.getRoute().get(index).getHotel().get(0);
        HotelDetailActivity.start(this, hotel.getId(), null, plan.getTid(), index, plan.getSummary().getAdults(),
                new HotelDetailData(hotel.getName(), hotel.getLname(), hotel.getId(), hotel.getStar(), null, null));
    }

    @Override
    public void openTraffic(int index) {
        TrafficActivity.launchForRoute(this, index, 304, 0);
    }

    @Override
    public void openTrafficDetail(int index) {
        // This requires the stop at this index to have traffic, because it is dereferenced without
        // a check.
        RouteTraffic traffic = presenter.getTravel().getReceivedPlan().getRoute().get(index).getTraffic();
        TrafficDetailActivity.start(this, traffic.getFirstDeptCityName(), traffic.getLastDestCityName(),
                new TrafficDetQueryFromRouteDet(traffic.getId()), index, 1, traffic.getStatDesc(), traffic.getStat());
    }

    @Override
    public void openOrderSubmit() {
        startActivity(new Intent(this, OrderChargeListAty.class));
    }

    @Override
    public void openTravelOverview(String ssid) {
        TravelOverviewActivity.start(this, 1, ssid);
    }
}
