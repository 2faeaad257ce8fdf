/*
 * Lets the user pick a departure or destination city from a letter-indexed list of domestic and
 * abroad cities, with a header row that can offer the device's current city. start launches it for
 * a result; onCreate reads the session and locale, then initViews finds views, loads intent data
 * and lists, and binds listeners. A picked city returns its id under "cityId" unless already in
 * the route, which shows a dialog instead. Location uses LocationManager updates, a ten-second
 * timeout handler and a lookup whose reply reaches locBackCallback, all built with this activity.
 */
package com.brimelia.travel.preference;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.response.entry.SortablePair;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.routeplan.session.data.RoutePlanSession;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.widget.OnTouchingLetterChangedListener;
import co.brimelia.common.widget.PinnedSectionListView;
import co.brimelia.common.widget.SideBar;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.routeplan.SelectCities;

import com.brimelia.R;
import com.brimelia.config.ConfigModel;
import com.brimelia.net.NetworkUtils;
import com.brimelia.travel.entity.LocBack;
import com.brimelia.travel.entity.LocQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 目的地/出发地 选城市
 */
public class ChooseCityActivity extends BaseActivity implements View.OnClickListener {
    public static SideBar sideBar;
    private FrameLayout tabBar;
    private TextView domesticTab;
    private TextView abroadTab;

    private LinearLayout loadingLayout;
    private LinearLayout confirmLayout;
    private RelativeLayout resultLayout;
    private TextView cityNameView;
    ImageView iconView;// 定位图标
    private TextView messageView;
    private TextView titleView;

    PinnedSectionListView cityListView;
    CityIndexAdapter adapter;

    /**
     * Points at whichever list the adapter was built with; with tabs it is the domestic or abroad
     * list object itself.
     */
    List<SortablePair> displayedCities;   // 当前城市列表

    List<SortablePair> domesticCities;    // 国内城市列表
    List<SortablePair> abroadCities;      // 国外城市列表

    LocationManager locationManager;
    private boolean hasLocation;
    /**
     * Becomes true only when showLocationState shows a resolved city; the confirm row does nothing
     * before that.
     */
    boolean cityChosen = false;
    boolean isFrom;// 是否是出发地
    private SelectCities selectCities;
    String cityId; // 城市id

    /**
     * True for overseas locales; then both lists are merged into one and the tab bar is hidden.
     */
    boolean isAllCities = false;
    RoutePlanSession routePlan;
    /**
     * Read by loadData to choose the starting list; the tab clicks flip it but hand the adapter
     * its cities directly.
     */
    boolean isDomestic = true; // 是否是国内时候标志


    /**
     * activity must be an Activity, since the result request goes through it; the four extras are
     * read back in loadData.
     */
    public static void start(Context activity, String cid, int requestCode, boolean from, SelectCities cities, boolean has) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("cid", cid);
        intent.putExtra("SelectCities", cities);
        intent.putExtra("hasLocation", has);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }


    /**
     * Built at construction so bindListeners can attach it.
     */
    private OnTouchingLetterChangedListener sideBarListener = new ChooseCityLetterListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ChooseCityItemClickListener(this);

    void queryLocation(Location location) {
        LocQuery locquery = new LocQuery();
        // Longitude comes first, as in "116.4,39.9" for longitude 116.4 and latitude 39.9.
        String cStr = location.getLongitude() + "," + location.getLatitude();
        locquery.setCoord(cStr);
        locquery.setMode(1);
        ApiManager.getClient().newRequest(locquery).enqueue(LocBack.class, locBackCallback);
    }

    /**
     * Gets message 0 ten seconds after requestLocation starts updates; onDestroy removes any still
     * pending.
     */
    Handler timeoutHandler = new LocationTimeoutHandler(this);

    LocationListener locationListener = new ChooseCityLocationListener(this);

    private ApiCallback<LocBack> locBackCallback = new ChooseCityLocationCallback(this);

    final void showLocationState(String tid, String displayName, String message) {
        // A null tid, or an empty tid with a message, shows only the message; the null check comes
        // first so tid.length never runs on null.
        if (tid == null || (tid.length() <= 0 && message.length() > 0)) {
            loadingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            // Both values present show the result row and icon and set cityChosen, which enables
            // the confirm row.
            if (tid != null && displayName != null && tid.length() > 0 && displayName.length() > 0) {
                loadingLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                cityNameView.setText(displayName);
                cityChosen = true;
                iconView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the loading row stays, for example with an empty tid and an empty
                // message.
                resultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }
        }
    }

    final void selectCity(String cityId) {
        // A city already in the route is refused with a dialog that only its button closes; the
        // wording depends on locale and, outside overseas, on isFrom.
        if (isCityInList(cityId)) {
            String message;
            if (!LocaleUtils.isOverseas()) {
                message = getString(R.string.district_of_city) + (isFrom ? getString(R.string.arrival) : getString(R.string.from)) + getString(R.string.duplicate_city);
            } else {
                message = getString(R.string.city_already_in_route);
            }
            new AlertDialogBuilder(ChooseCityActivity.this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.city_confirm), new ChooseCityDismissListener(this)).show();

        } else {
            // 返回城市id
            Intent intent = new Intent();
            // The chosen id goes back under "cityId", the same key the confirm row uses.
            intent.putExtra("cityId", cityId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initViews() {
        // Order matters. findViews finds the views that loadData writes to, and bindListeners
        // needs cityListView and the tabs. isAllCities must already be set in onCreate, because
        // findViews and bindListeners read it.
        findViews();
        loadData();
        bindListeners();
    }

    private void findViews() {


        titleView = (TextView) findViewById(R.id.title_bar_title);
        confirmLayout = (LinearLayout) findViewById(R.id.confirm_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        // The loading row starts visible and the icon hidden, so the header shows loading until
        // showLocationState changes it.
        loadingLayout.setVisibility(View.VISIBLE);
        cityNameView = (TextView) findViewById(R.id.txt_city);
        iconView = (ImageView) findViewById(R.id.iconView);
        iconView.setVisibility(View.GONE);
        messageView = (TextView) findViewById(R.id.txt_message);
        resultLayout = (RelativeLayout) findViewById(R.id.layout_result);
        tabBar = (FrameLayout) findViewById(R.id.tabBar);
        domesticTab = (TextView) findViewById(R.id.domestic);
        abroadTab = (TextView) findViewById(R.id.abroad);
        if (isAllCities) {
            tabBar.setVisibility(View.GONE);
        } else {
            tabBar.setVisibility(View.VISIBLE);
        }
        cityListView = (PinnedSectionListView) findViewById(R.id.cityList);
        sideBar = (SideBar) findViewById(R.id.sidebar);

    }

    private void loadData() {
        Intent intent = getIntent();
        // Extras are read here, so isFrom, cityId, hasLocation and selectCities are unset until
        // loadData runs.
        isFrom = intent.getBooleanExtra("from", false);
        cityId = intent.getStringExtra("cid");
        hasLocation = intent.getBooleanExtra("hasLocation", false);
        selectCities = (SelectCities) intent
            .getSerializableExtra("SelectCities");
        if (isFrom) {
            titleView.setText(getResources().getString(R.string.departure_city));
        } else {
            titleView.setText(getResources().getString(R.string.destination_city));
        }
        if (hasLocation) {
            // With a known location the session's tid and getUtime value fill the header and no
            // request is made, leaving locationManager null unless onResume fetches it later.
            showLocationState(routePlan.getTid(), routePlan.getUtime(), "");
        } else {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            requestLocation();
        }
        domesticCities = ConfigModel.getInstance()
            .getData().getCnCityList();
        abroadCities = ConfigModel.getInstance()
            .getData().getAbroadCityList();
        // Both lists are sorted in place by SortablePair's ordering before a display list is
        // chosen.
        Collections.sort(domesticCities);
        Collections.sort(abroadCities);
        displayedCities = new ArrayList<>();

        if (isAllCities) {
            displayedCities.clear();
            for (SortablePair domesticCity : domesticCities) {
                displayedCities.add(domesticCity);
            }
            for (SortablePair abroadCity : abroadCities) {
                displayedCities.add(abroadCity);
            }
            // Sorted again because two sorted lists joined end to end are not sorted as a whole.
            Collections.sort(displayedCities);
        } else if (isDomestic) {
            displayedCities.clear();
            displayedCities = domesticCities;
        } else {
            displayedCities.clear();
            displayedCities = abroadCities;
        }

        adapter = new CityIndexAdapter(this, displayedCities);
        // The adapter marks cityId as the current selection.
        adapter.setSelectedId(cityId);
        cityListView.setShadowVisible(false);
        cityListView.setAdapter(adapter);

    }

    private void bindListeners() {
        // 返回
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        // Tab clicks are wired only when the tab bar is shown.
        if (!isAllCities) {
            domesticTab.setOnClickListener(this);
            abroadTab.setOnClickListener(this);
        }
        confirmLayout.setOnClickListener(this);
        cityListView.setOnItemClickListener(itemClickListener);
        sideBar.setOnTouchingLetterChangedListener(sideBarListener);
    }

    public boolean isCityInList(String city) {
        // Linear scan of the route's cities comparing getPlace with the given id by equals;
        // selectCities must already be set by loadData.
        for (int count = 0; count < selectCities.getCityList().size(); count++) {
            if (selectCities.getCityList().get(count).getPlace().equals(city)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String getPageName() {
        return "";
    }

    public void requestLocation() {
        // 判断权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only fine is requested, with code 1101 handled in onRequestPermissionsResult, and
            // the notice shows meanwhile.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1101);
            showLocationState("", "", getString(R.string.no_location_provider_notice));
            return;
        }
        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network no updates are requested; only the message shows.
            showLocationState("", "", getString(R.string.network_not_available));
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Criteria criteria = new Criteria();
            // An empty Criteria lets LocationManager pick a matching provider, with updates at
            // most every 1000 ms and 1000 m; the null looper delivers them on this thread's
            // looper.
            locationManager.requestLocationUpdates(1000, 1000, criteria, locationListener, null);
            // Ten seconds later the timeout handler receives message 0.
            timeoutHandler.sendEmptyMessageDelayed(0, 10000);
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Network is used only when GPS is off, with a 100 m minimum distance.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
            timeoutHandler.sendEmptyMessageDelayed(0, 10000);
        } else {
            showLocationState("", "", getString(R.string.no_location_provider_notice));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_return:// 返回
                finish();
                break;
            case R.id.confirm_layout:
                if (cityChosen) {
                    Intent intent = new Intent();
                    // Confirm returns the session's tid rather than cityId, and only after a
                    // location has resolved.
                    intent.putExtra("cityId", routePlan.getTid());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.domestic:// 国内
                isDomestic = true;
                // The active tab gets the first color and the other tab the second.
                domesticTab.setTextColor(Color.parseColor("#ffffff"));
                abroadTab.setTextColor(Color.parseColor("#bfc4d3"));
                adapter.setSelectedId(cityId);
                // Swaps the adapter's cities and scrolls back to the top; displayedCities still
                // holds the list the adapter was built with.
                adapter.setCities(domesticCities);
                cityListView.setSelection(0);
                break;
            case R.id.abroad:// 国外
                isDomestic = false;
                domesticTab.setTextColor(Color.parseColor("#bfc4d3"));
                abroadTab.setTextColor(Color.parseColor("#ffffff"));
                adapter.setSelectedId(cityId);
                adapter.setCities(abroadCities);
                cityListView.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // routePlan has to exist before initViews, because loadData reads it when a location is
        // already known.
        routePlan = RoutePlanSession.getInstance();
        isAllCities = LocaleUtils.isOverseas();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removing message 0 keeps the timeout from firing after the activity is gone;
        // locationManager is null when hasLocation skipped the request and onResume never fetched
        // it.
        timeoutHandler.removeMessages(0);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1101:
                // An empty result, as when the request is interrupted, counts as a denial here.
                if (grantResults.length < 1) {
                    showLocationState("", "", getString(R.string.location_permission_denied));
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获得了权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // This path arms no timeout, unlike requestLocation.
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
                    } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, locationListener);
                    } else {
                        showLocationState("", "", getString(R.string.no_location_provider_notice));
                    }
                } else {
                    showLocationState("", "", getString(R.string.location_permission_denied));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only when the loading row is hidden, no city has resolved and location
        // permission is held. A request still in progress is left alone.
        if (loadingLayout.getVisibility() == View.GONE && !cityChosen
            && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            requestLocation();
        }
    }
}
