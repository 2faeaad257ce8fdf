/*
 * Map screen for one point of interest on a route of the current trip. onCreate reads the route
 * index and a serialized CenterPoi from the launching intent and finishes at once if either is
 * missing or no TravelPlanManager instance exists. Otherwise it registers the map view, attaches
 * the radio group listener and enqueues a CityMapPoiQuery answered through CityMapPoiCallback.
 */
package co.brimelia.map;

import com.brimelia.R;
import android.os.Bundle;
import android.widget.RadioGroup;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.CityMapPoiQuery;
import co.brimelia.api.response.CityMapPoi;
import co.brimelia.map.vtm.BrimeliaMapView;

import com.brimelia.travel.TravelPlanManager;

import java.io.Serializable;

import org.oscim.android.MapActivity;

public class PoiDetailsMayAty extends MapActivity {

    private CenterPoi centerPoi;
    private int routeIndex;
    private TravelPlanManager tripSession;
    private ApiCallback<CityMapPoi> poiCallback = new CityMapPoiCallback(this);
    private RadioGroup.OnCheckedChangeListener checkedListener = new PoiDetailsCheckedListener
            (this);

    private boolean parseIntent() {
        if (getIntent() != null) {
            tripSession = TravelPlanManager.getInstance();
            routeIndex = getIntent().getIntExtra("ridx", -1);
            centerPoi = (CenterPoi) getIntent().getSerializableExtra("poi");
            // -1 is the default for a missing "ridx" extra, so an intent without it fails here, as
            // does a stored -1.
            return routeIndex != -1 && centerPoi != null && tripSession != null;
        }
        return false;
    }

    private void initViews() {
        registerMapView((BrimeliaMapView) findViewById(R.id.brimelia_map));
        ((RadioGroup) findViewById(R.id.rg_map_assistant)).setOnCheckedChangeListener(checkedListener);
    }

    private void queryPois() {
        // Runs only after parseIntent succeeded, so tripSession and centerPoi are non-null; the
        // mode array holds just MODE_VIEW.
        CityMapPoiQuery query = new CityMapPoiQuery(tripSession.getTripId(), tripSession.getReceivedPlan().getUtime(), routeIndex, centerPoi.id);
        query.setMode(new int[]{CityMapPoiQuery.MODE_VIEW});
        ApiManager.getClient().newRequest(query).enqueue(CityMapPoi.class, poiCallback);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews, whose findViewById calls look up views in this layout.
        setContentView(R.layout.activity_poi_may_map);
        if (parseIntent()) {
            initViews();
            queryPois();
        } else {
            finish();
        }
    }

    /**
     * Serializable so it can travel as the "poi" extra that parseIntent reads.
     */
    public static class CenterPoi implements Serializable {
        public double lat, lng;
        public String id;
    }
}
