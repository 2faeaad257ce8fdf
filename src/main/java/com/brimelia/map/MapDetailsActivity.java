/*
 * Full-screen web map for a list of route stops. Callers open it through one of the start methods,
 * which put the routes and a type string into the Intent. onCreate reads both extras and passes
 * them to the GoogleWebMap view; if either is missing, it logs a warning and closes. The back view
 * finishes the activity through FinishOnClickListener.
 */
package com.brimelia.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util2.LogUtils;

import com.brimelia.R;
import com.telneza.webmap.GoogleWebMap;
import com.telneza.webmap.MapRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapDetailsActivity extends BaseActivity {

    public static void start(Context context, List<MapRoute> routes, String text) {
        Intent intent = new Intent(context, MapDetailsActivity.class);
        // The list is stored as a Serializable extra, so its implementation must be serializable;
        // the ArrayList built by the other start method is.
        intent.putExtra("routes", (Serializable) routes);
        intent.putExtra("type", text);
        context.startActivity(intent);
    }

    /**
     * The same for the stops of the osmdroid map (com.brimelia.map.MapRoute), as the detail and
     * trip screens hand them over; the type code goes to the map page as text.
     */
    public static void start(Context context, List<com.brimelia.map.MapRoute> routes, int type) {
        List<MapRoute> webRoutes = new ArrayList<MapRoute>();
        for (com.brimelia.map.MapRoute route : routes) {
            MapRoute webRoute = new MapRoute();
            webRoute.setName(route.getName());
            webRoute.setDes(route.getDes());
            // The coordinates become one "lat,lng" string; for example, 31.2 and 121.5 give
            // "31.2,121.5".
            webRoute.setLocation(route.getLat() + "," + route.getLng());
            webRoute.setViewType(route.getViewType());
            webRoute.setIdx(route.getIdx());
            webRoutes.add(webRoute);
        }
        start(context, webRoutes, String.valueOf(type));
    }

    @Override
    public String getPageName() {
        return "大地图";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_details);
        findViewById(R.id.back).setOnClickListener(new FinishOnClickListener(this));

        GoogleWebMap webMap = (GoogleWebMap) this.findViewById(R.id.google_maps);
        Intent intent = this.getIntent();
        // Both extras are required. Without them the screen has nothing to show, so it is finished
        // right after the warning is logged.
        if ( intent != null && intent.hasExtra("routes") && intent.hasExtra("type") ) {
            webMap.setRoute((List<MapRoute>) getIntent().getSerializableExtra("routes"), getIntent().getStringExtra("type"));
        } else {
            LogUtils.log(Log.WARN, getClass(), "使用该方法启动并传入参数HisTravelMapActivity.start()");
            finish();
        }

    }

}
