/*
 * Lists transport options for one route segment of the received trip plan and lets the user pick
 * one. launchForRoute() builds a TrafficListQuery from the plan and starts this screen for a
 * result. onCreate() reads the extras and finishes at once if there is no query. Otherwise it
 * builds the views and a TrafficListPresenter, which loads data and drives the screen through the
 * TrafficView callbacks. The presenter is registered in onResume() and unregistered in onPause().
 * On back, mode 0 opens a refreshed route detail screen, while any other mode returns the selected
 * Traffic and route index to the caller.
 */
package com.brimelia.route.traffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.global.RouteTraffic;
import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.route.traffic.entity.newapi.Traffic;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.newapi.list.TrafficListPresenter;
import com.brimelia.route.traffic.ui.newapi.TrafficView;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.FilterFragment;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.SelectDateFragment;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.TrafficSortFragment;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class TrafficActivity extends BaseAppCompatActivity implements TrafficView {

    private TextView titleView;
    private LinearLayout emptyLayout;
    private LinearLayout sortLayout, filterLayout, dateLayout;
    CheckBox priceCheckBox;
    CheckBox departureCheckBox;
    CheckBox durationCheckBox;
    Fragment contentFragment;
    TrafficListPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Index of the route segment in the plan; -1 when the "ridx" extra is missing.
     */
    private int routeIndex;
    private TrafficListQuery listQuery;
    /**
     * Chooses the back behavior: 0 (also the default when the extra is missing) reopens route
     * detail, and any other value returns a result.
     */
    private int mode;

    TrafficSortFragment sortFragment = TrafficSortFragment.newInstance();
    SelectDateFragment dateFragment = SelectDateFragment.newInstance();
    FilterFragment filterFragment = FilterFragment.newInstance();
    TrafficListAdapter adapter;

    /**
     * One listener serves the back button and the sort, date and filter bars.
     */
    private View.OnClickListener sortClickListener = new TrafficActivityClickListener(this);

    private OnTrafficItemClickListener itemClickCallback = new TrafficItemClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new TrafficSortSwitchListener(this);

    private ApiCallback<TrafficHotelChangeResult> hotelChangeCallback = new TrafficHotelChangeCallback(this);

    /**
     * 打开指定路段的交通列表，成功返回 true
     */
    public static boolean launchForRoute(Context ctx, int ridx, int requestCode, int mode) {
        // Returns false when there is no received plan or when the departure date cannot be
        // parsed. In both cases nothing is started.
        ReceiveTripplan plan = TravelPlanManager.getInstance().getReceivedPlan();
        if (plan != null) {
            Route route = plan.getRoute().get(ridx);
            // Only the text before the first underscore of the departure time is used, as a
            // yyyyMMdd date.
            String dateStr = route.getDeptTime().split("_")[0];
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            try {
                // The parsed date is discarded. The parse only validates the text, and a
                // ParseException skips the launch.
                f.parse(dateStr);
                String tripId = plan.getTid();
                RouteTraffic traffic = route.getTraffic();
                String hintId = route.getTraffic().getId();
                String fromCityName = traffic.getFirstDeptCityName();
                String toCityName = traffic.getLastDestCityName();
                Integer numAdults = plan.getSummary().getAdults();
                String uid = UserApplication.getInstance().getCurrentUser().getUid();
                TrafficListQuery query = new TrafficListQuery(tripId, uid, ridx, hintId, numAdults, fromCityName, toCityName, dateStr);
                Intent intent = new Intent(ctx, TrafficActivity.class);
                intent.putExtra("TrafficQuery", query);
                intent.putExtra("ridx", ridx);
                intent.putExtra("mode", mode);
                ((Activity) ctx).startActivityForResult(intent, requestCode);
                return true;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 读取入参
     */
    private void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            routeIndex = getIntent().getIntExtra("ridx", -1);
            // A missing query leaves listQuery null, which makes onCreate finish the screen.
            listQuery = (TrafficListQuery) intent.getSerializableExtra("TrafficQuery");
            mode = intent.getIntExtra("mode", 0);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_traffic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        sortLayout = (LinearLayout) findViewById(R.id.ll_sort);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);
        priceCheckBox = (CheckBox) findViewById(R.id.cb_sort_price);
        departureCheckBox = (CheckBox) findViewById(R.id.cb_sort_departure);
        durationCheckBox = (CheckBox) findViewById(R.id.cb_sort_duration);

        findViewById(R.id.ll_back).setOnClickListener(sortClickListener);
        sortLayout.setOnClickListener(sortClickListener);
        dateLayout.setOnClickListener(sortClickListener);
        filterLayout.setOnClickListener(sortClickListener);
        priceCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        departureCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        durationCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        // Reads listQuery, so this must run after readArguments() has set a non-null query.
        titleView.setText(listQuery.getFirstCityName() + "-" + listQuery.getLastCityName());
        // The adapter starts with no data. Rows arrive later through showTrafficList.
        adapter = new TrafficListAdapter(this, null, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new TrafficRefreshListener(this));
        adapter.setClickListener(itemClickCallback);
    }


    @Override
    public void openDetail(TrafficDetailQuery query, int position, int reqCode) {
        // onActivityResult only handles request code 273, so the selection made on the detail
        // screen is applied only to results returned under that code.
        TrafficDetailActivity.startForResult(this, listQuery.getFirstCityName(), listQuery.getLastCityName(), query, reqCode, position, 273, 0);
    }

    @Override
    public void showTrafficList(List<Traffic> traffics) {
        // The load-more placeholder row is dropped before the new page is appended, so it does not
        // end up among the results.
        adapter.removeLoadMoreItem();
        adapter.addTraffics(traffics);
        updateEmptyView();
    }

    @Override
    public void setPriceSortText(String price) {
        // Only this exact label is replaced with the short form "$-$$". Any other text is shown
        // unchanged.
        if (price.equals("Price from low to high")) {
            price = "$-$$";
        }
        priceCheckBox.setText(price);
    }

    @Override
    public void setDepartureSortText(String departure) {
        departureCheckBox.setText(departure);
    }

    @Override
    public void onCancelled() {
        priceCheckBox.setChecked(true);
    }

    @Override
    public void checkDepartureSort() {
        departureCheckBox.setChecked(true);
    }

    @Override
    public void checkDurationSort() {
        durationCheckBox.setChecked(true);
    }

    @Override
    public void clearSortChecks() {
        departureCheckBox.setChecked(false);
        durationCheckBox.setChecked(false);
        priceCheckBox.setChecked(false);
    }

    @Override
    public void doNothing() {

    }

    @Override
    public void showLoading() {
        // The blocking dialog appears only while the list is empty, so loading further pages does
        // not cover rows already shown.
        if(adapter.getItemCount() == 0)
            getLoadingDialog().showLoading();
    }

    @Override
    public void dismissLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void showErrorAndFinish() {
        UserApplication.getInstance().showToast(this, getString(R.string.traffic_no_choice));
        finish();
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWarning() {
        UserApplication.getInstance().showToast(this, getString(R.string.personal_lost_changchange));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen reports the chosen row in the "index" extra, and the adapter marks
        // that row as selected.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            int ridx = data.getExtras().getInt("index");
            adapter.selectTraffic(ridx);
            UserApplication.getInstance().showToast(this, getString(R.string.successfully_changed));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mode == 0) {
            startActivity(RouteDetailAty.createRefreshIntent(this));
        } else {
            // With no selection the caller gets RESULT_CANCELED. The result is set before
            // super.onBackPressed() because the screen finishes there.
            Traffic selected = adapter.getSelectedTraffic();
            if (selected != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("Traffic", selected);
                resultIntent.putExtra("ridx", routeIndex);
                setResult(Activity.RESULT_OK, resultIntent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        }
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Without a query the screen finishes before any view or presenter is created.
        if(listQuery == null)
            finish();
        else {
            setContentView(R.layout.aty_traffic);
            trackPageStart("10801");
            UserApplication.getInstance().showToast(this, getString(R.string.searching_trans));
            initViews();
            // The presenter gets this activity both as context and as the TrafficView it calls
            // back, and reload() starts the first query.
            presenter = new TrafficListPresenter(this, this, listQuery, routeIndex);
            presenter.reload();
        }

    }

    @Override
    protected void onPause() {
        // Unregistering on pause and registering again on resume ties the presenter's updates to
        // the visible lifetime of the screen.
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        presenter.register();
        // Called on every resume after registering.
        presenter.onLoadFinished();
        super.onResume();
    }

    @Override
    public void clearAdapter() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateEmptyView() {
        // The empty layout shows only when the adapter has no items at all.
        if(adapter.getItemCount() == 0)
            emptyLayout.setVisibility(View.VISIBLE);
        else
            emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        UserApplication.getInstance().showToast(this, getString(R.string.btn_net_client_error));
    }

    @Override
    @UiThread
    public void showLoadFailed() {
        UserApplication.getInstance().showToast(this, getString(R.string.get_data_fail));
    }

    @interface FromMode {
    }
}
