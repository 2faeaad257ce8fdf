/*
 * Shows the foreign city list for the departure or return city picker, with a header row that
 * reports the device's current location. setSelection must run first: it stores the chosen city
 * id, the destinations already picked and the direction. onCreateView inflates the list, adds the
 * location header and fills the list from the abroad city list in ConfigModel. onResume redraws
 * the header from the stored location fields and starts location updates, and onPause stops them.
 * queryLocation turns a fix into a LocQuery request whose LocBack reply goes to locBackCallback,
 * and showLocationState switches the header between loading, result and error.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.response.entry.SortablePair;
import co.brimelia.base.BaseFragment;
import co.brimelia.ui.routeplan.SelectCities;

import com.brimelia.config.ConfigModel;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.LocBack;
import com.brimelia.travel.entity.LocQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择国际城市中，选取国外出发目的城市的 Fragment
 */
public class ForeignCityFragment extends BaseFragment {

    CitySelectAdapter adapter;
    /*
    列表头部中显示定位状态的视图
     */
    private LinearLayout loadingLayout;
    private ProgressBar progressBar;
    private RelativeLayout resultLayout;
    private TextView cityNameView;
    ImageView locateIcon;
    private TextView errorView;

    /**
     * 缓存的城市列表
     */
    List<SortablePair> cityList;
    boolean fromStart;
    private String cityId;
    private ListView listView;
    /**
     * Fetched in onResume, so it is unset until the first resume; startLocating and onPause both
     * call into it.
     */
    LocationManager locationManager;
    /**
     * 已经确定的城市列表
     */
    private List<Dest> destList;

    /**
     * 根据地区名字定位之后记住地区名
     */
    String locatedName = "";
    /**
     * Kept together with locatedName and errorMessage so that onResume can redraw the header when
     * the fragment comes back.
     */
    String locatedCode = "";
    private String errorMessage = "";

    /**
     * 是否定位成功
     */
    boolean locatedOk = false;
    /**
     * Set once the user refuses the permission dialog; after that startLocating no longer asks
     * again.
     */
    private boolean permissionDenied = false;
    /**
     * Taken from the inflated view in onCreateView and used for permission checks, toasts and the
     * system location service.
     */
    private Context context;

    /**
     * listview的点击处理
     */
    private AdapterView.OnItemClickListener itemClickListener = new ForeignCityItemClickListener(this);

    /**
     * 由于定位是异步实现，因此需要listener
     */
    private LocationListener locationListener = new ForeignLocationListener(this);

    void queryLocation(Location loc) {
        LocQuery query = new LocQuery();
        // The coordinates are sent longitude first, then latitude, joined by a comma.
        query.setCoord(loc.getLongitude() + "," + loc.getLatitude());
        query.setMode(1);
        // The reply is handled asynchronously by locBackCallback.
        ApiManager.getClient().newRequest(query).enqueue(LocBack.class, locBackCallback);
    }

    /**
     * 用于处理 loc 请求的返回结果
     */

    private ApiCallback<LocBack> locBackCallback = new LocBackCallback(this);


    /**
     * Three header states, chosen in order. An empty name with a non-empty error shows the error
     * text. A non-empty name and code show the result row, use the code as the label and set
     * locatedOk. Anything else, for example all three strings empty, shows the loading spinner. No
     * argument may be null, because each one's length is read.
     */
    void showLocationState(String name, String code, String error) {
        if (name.length() <= 0 && error.length() > 0) {
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(error);
        } else {
            errorView.setVisibility(View.GONE);
            if (name.length() > 0 && code.length() > 0) {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                cityNameView.setText(code);
                locatedOk = true;
            } else {
                resultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
            }
        }
    }

    public ForeignCityFragment() {
    }

    public static ForeignCityFragment newInstance() {
        return new ForeignCityFragment();
    }

    /**
     * 加载国际城市列表，结果直接放进 listview 中
     */
    private void loadCities() {
        cityList = new ArrayList<>();

        cityList = ConfigModel.getInstance().getData().getAbroadCityList();

        // An empty list leaves the ListView without an adapter, so only the header shows and a
        // toast reports it.
        if (cityList.size() == 0) {
            Toast.makeText(context, "没有城市数据！！！", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new CitySelectAdapter(context, cityList);
            listView.setAdapter(adapter);
            // Passes the earlier chosen city id to the adapter.
            adapter.setSelectedId(cityId);
            listView.setOnItemClickListener(itemClickListener);
        }
    }


    @Override
    public String getPageName() {
        return "国外出发城市Fragment";
    }


    public void setSelection(String cityId, SelectCities cities, boolean fromStart) {
        // Called by the hosting activity before the fragment is attached; the list is read at
        // once, so cities must not be null.
        this.destList = cities.getCityList();
        this.cityId = cityId;
        this.fromStart = fromStart;

    }


    /**
     * 判断已确定的城市列表中是否包含该城市
     */
    public boolean containsCity(String foreignCityId) {
        // A linear scan that matches each destination's place against the given id; destList must
        // have been set by setSelection.
        for (Dest dest : destList) {
            if (dest.getPlace().equals(foreignCityId)) {
                return true;
            }
        }
        return false;
    }


    public void startLocating() {
        // Either fine or coarse permission is enough to go on. Only fine is requested, under code
        // 102 (the support library takes a fragment's request code in 8 bits), which
        // onRequestPermissionsResult matches.
        int selfPermission = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (!(selfPermission == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (!permissionDenied) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        102);
            }
            // Without permission the header is left as it is; onRequestPermissionsResult resumes
            // locating once the permission is granted.
            return;
        }

        // The network provider is preferred over GPS. Updates come at most every 1000 ms and only
        // after 100 m of movement, and when neither provider is on the header shows the error.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, locationListener);
        } else {
            showLocationState("", "", "定位失败，请在系统设置中打开定位服务");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_china_city, null);
        // Context comes from the inflated view, so loadCities and startLocating need onCreateView
        // to have run first.
        context = view.getContext();
        listView = (ListView) view.findViewById(R.id.international_city_list);
        View headerView = View.inflate(context, R.layout.header_international_city, null);
        loadingLayout = (LinearLayout) headerView.findViewById(R.id.locate_progress_layout);
        progressBar = (ProgressBar) headerView.findViewById(R.id.locate_progress);
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        cityNameView = (TextView) headerView.findViewById(R.id.location_name);
        locateIcon = (ImageView) headerView.findViewById(R.id.location);
        errorView = (TextView) headerView.findViewById(R.id.locate_error);
        resultLayout = (RelativeLayout) headerView.findViewById(R.id.locate_result_layout);
        // The header is added before loadCities sets the adapter, which older ListView versions
        // require.
        listView.addHeaderView(headerView);

        loadCities();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 102:
                // grantResults is empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The grant is checked again before locating, and the steps below match
                    // startLocating.
                    int selfPermission = ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    if (selfPermission == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
                        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, locationListener);
                        } else {
                            showLocationState("", "", "定位失败，请在系统设置中打开定位服务");
                        }
                    }
                } else if (grantResults.length > 0) {
                    // Only a real refusal sets this; an interrupted request has empty results and
                    // leaves it unset, so the next resume asks again.
                    permissionDenied = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // resume locate
        showLocationState(this.locatedCode, this.locatedName, this.errorMessage);

        // The manager is fetched before startLocating, which calls into it.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startLocating();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while the fragment is paused; onResume requests them again.
        locationManager.removeUpdates(locationListener);
    }
}
