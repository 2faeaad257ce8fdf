/*
 * Lists domestic cities from the shared config under a header row that shows the device's current
 * city once it resolves. onCreateView inflates the list and header and fills the list. onResume
 * redraws the header from the stored location fields and starts updates, which onPause removes.
 * Fixes go through the location listener to queryLocation, whose reply reaches locBackCallback;
 * both are built with this fragment so they can reach its package-private members. Permission is
 * asked for only while permissionDenied is false.
 */
package com.brimelia.travel.preference;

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

import com.brimelia.R;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.LocBack;
import com.brimelia.travel.entity.LocQuery;

import java.util.ArrayList;
import java.util.List;

public class ChinaCityFragment extends BaseFragment {

    private TextView cityNameView;
    ImageView iconView;// 定位图标
    private TextView messageView;
    private RelativeLayout resultLayout; // 选中出发地提示框
    CityAdapter adapter;

    /**
     * Taken from ConfigModel; an empty list gets only a toast, with no adapter or click listener.
     */
    List<SortablePair> cityList;
    private ListView cityListView;
    private LinearLayout loadingLayout;

    private ProgressBar progressBar;
    /**
     * errorMessage, locationCoord and locationCity are what onResume passes to showLocationState,
     * so they decide the header on each resume; all start empty, which shows the loading row.
     */
    private String errorMessage = ""; // 定位错误信息
    private boolean isLoading = false; // 是否正在定位
    /**
     * Set once showLocationState shows a resolved city; nothing here clears it.
     */
    boolean locationFound = false;
    private Context context;
    private String selectedCity;
    private List<Dest> destList;
    boolean isFrom;
    LocationManager locationManager;
	String locationCity = "";
	String locationCoord = "";

	private boolean isReady = false;
    /**
     * Set when the user answers the request with a refusal; startLocating then stops asking.
     */
    private boolean permissionDenied = false;

    /**
     * Built at construction, so both exist before onCreateView and onResume use them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ChinaCityItemClickListener(this);
    private LocationListener locationListener = new ChinaCityLocationListener(this);

    public static ChinaCityFragment newInstance() {
        return new ChinaCityFragment();
    }

    private void initCityList() {
        cityList = new ArrayList<>();
        cityList = ConfigModel.getInstance().getData().getCnCityList();
        
        if (cityList.size() == 0) {
            Toast.makeText(context, "没有城市数据！！！", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new CityAdapter(context, cityList);

            cityListView.setAdapter(adapter);
            // The mark comes from selectedCity, so setSelectionData has to run before the view is
            // created for it to take effect.
            adapter.setSelectedId(selectedCity);
            cityListView.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public String getPageName() {
        return "国内城市出发Fragment";
    }

    /**
     * destList and selectedCity are only set here, so containsPlace needs this call first.
     */
    public void setSelectionData(String selectedCity, SelectCities selectCities, boolean flag) {
        this.destList = selectCities.getCityList();
        this.selectedCity = selectedCity;
        isFrom = flag;
    }
    
    /**
     * Linear scan comparing each destination's getPlace with the given value by equals; an empty
     * list gives false.
     */
    public boolean containsPlace(String place) {
        for (int count = 0; count < destList.size(); count++) {
            if (destList.get(count).getPlace().equals(place)) {
                return true;
            }
        }
        
        return false;
    }

    void queryLocation(Location location) {
        LocQuery locquery = new LocQuery();
        // Longitude goes first; a fix at longitude 116.4 and latitude 39.9 becomes "116.4,39.9".
        String cStr = location.getLongitude() + "," + location.getLatitude();
        locquery.setCoord(cStr);
        locquery.setMode(1);
        // The request is queued and the reply goes to locBackCallback, a field already set at
        // construction.
        ApiManager.getClient().newRequest(locquery).enqueue(LocBack.class, locBackCallback);
    }
    
    private ApiCallback<LocBack> locBackCallback = new ChinaCityLocationCallback(this);

    void showLocationState(String tid, String displayName, String message) {
        // An empty tid with a message shows only the message.
        if (tid.length() <= 0 && message.length() > 0) {
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            // With both tid and name present the result row shows and the city counts as found.
            if (tid.length() > 0 && displayName.length() > 0) {
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                cityNameView.setText(displayName);
	            locationFound = true;
            } else {
                // Anything else, such as all three empty on the first resume, shows the loading
                // row and spinner.
                resultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.china_city_list, null);
        // context is taken from the inflated view and is used by initCityList and every location
        // call, so it must be set before them.
        context = v.getContext();
        cityListView = (ListView) v.findViewById(R.id.list_city);
        View view = View.inflate(context, R.layout.header_location_view, null);
        loadingLayout = (LinearLayout) view.findViewById(R.id.layout_loading);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        cityNameView = (TextView) view.findViewById(R.id.txt_city);
        iconView = (ImageView) view.findViewById(R.id.iconView);
        messageView = (TextView) view.findViewById(R.id.txt_message);
        resultLayout = (RelativeLayout) view.findViewById(R.id.layout_result);
        // The header is added before initCityList sets the adapter, and as the list's first row it
        // counts in the positions the click listener receives.
        cityListView.addHeaderView(view);
        initCityList();
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 101 matches the code startLocating requests with.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获得了权限
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Network is tried before GPS; updates come at most every 1000 ms and after
                    // 100 m of movement.
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
                    } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, locationListener);
                    } else {
                        showLocationState("", "", "定位失败，请在系统设置中打开定位服务");
                    }
                    return;
                }
                // A non-empty answer that was not granted is a refusal; an empty one, as when the
                // request is interrupted, leaves permissionDenied false so the next resume asks
                // again.
                if (grantResults.length > 0) {
                    permissionDenied = true;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header from the last stored values before updates start again, since onPause
        // stopped them.
        showLocationState(locationCoord, locationCity, errorMessage);
        // locationManager is fetched here, before startLocating and onPause use it.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startLocating();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while paused, so the listener gets no fixes in the background.
        locationManager.removeUpdates(locationListener);
    }

    public void startLocating() {
        // Either fine or coarse permission lets updates start, though only fine is requested.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The Fragment's own requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult, not only to the activity. The support library takes a
            // fragment's request code in 8 bits.
            if (!permissionDenied) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
            // Without permission nothing starts now; onRequestPermissionsResult starts updates if
            // the grant arrives.
            return;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, locationListener);
        } else {
            // With no provider enabled, an empty tid plus this message puts the header in its
            // message state.
            showLocationState("", "", "定位失败，请在系统设置中打开定位服务");
        }
    }
}
