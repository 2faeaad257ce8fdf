/*
 * Activity that builds an OsMapView in code with no attributes, makes it the whole content view
 * and draws the route of TravelPlanManager's received plan.
 */
package co.brimelia.map.osm;

import android.os.Bundle;

import co.brimelia.base.BaseActivity;

import com.brimelia.travel.TravelPlanManager;

public class OsmMapTest extends BaseActivity {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OsMapView mapView = new OsMapView(this, null);
        setContentView(mapView);
        mapView.setRoute(TravelPlanManager.getInstance().getReceivedPlan().getRoute());
    }
}
