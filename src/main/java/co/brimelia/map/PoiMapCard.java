/*
 * Binds a place to a card view holding a map and an address line. bindItem writes the item's name
 * and address, parses its "lng,lat" coordinate, drops an icon for the item's view type there and,
 * 200 ms later, centres the map on it through CenterMapRunnable. Clicking the address opens the
 * full map.
 */
package co.brimelia.map;

import com.brimelia.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.brimelia.config.TransportIcons;
import co.brimelia.map.osm.OsMapView;

import com.brimelia.uitls.SpannedHelper;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class PoiMapCard {


    FullMapAty.FullMapItem item;
    Context context;

    OsMapView mapView;
    private TextView addressView;
    public View view;
    String pageName;


    public PoiMapCard(View view, Context context, String pageName) {
        this.view = view;
        this.context = context;
        this.pageName = pageName;
        mapView = (OsMapView) view.findViewById(R.id.map_vtm);
        addressView = (TextView) view.findViewById(R.id.block_text_address);
        // clickListener is declared below, but as a field initializer it is set before this body
        // runs.
        addressView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new PoiCardClickListener(this);

    static String staticMapUrl="http://ditu.google.cn/maps/api/staticmap?language=zh-cn&sensor=false&size=1280x240&format=JPG&maptype=roadmap&scale=1&markers=label:|";




    // loc is "lng,lat"
    private void showLocation(CharSequence place, String loc) {
        // Null, empty or not exactly two parts is skipped; "10.5,20.25" gives longitude 10.5 and
        // latitude 20.25. Non-numeric parts make Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(loc)) {
            String[] locs = loc.split(",");
            if (locs.length == 2) {
                GeoPoint point = new GeoPoint(Double.valueOf(locs[1]), Double.valueOf(locs[0]));
                addMarker(point);
                addressView.setText(place);
                mapView.postDelayed(new CenterMapRunnable(this, point), 200L);
            }
        }
    }

    private void addMarker(GeoPoint point) {
        // item is set by bindItem before this runs.
        Drawable marker = mapView.getContext().getResources().getDrawable(TransportIcons.getRouteIcon(item.viewType));

        List<OverlayItem> items = new ArrayList<OverlayItem>();

        OverlayItem overlayItem = new OverlayItem("", "", point);
        overlayItem.setMarker(marker);
        overlayItem.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
        items.add(overlayItem);

        // Each call adds another overlay, so markers from earlier binds stay on the map.
        ItemizedIconOverlay overlay = new ItemizedIconOverlay<>(items, new PoiOverlayGestureListener(this), mapView.getContext());
        mapView.getOverlays().add(overlay);
    }

    public void bindItem(FullMapAty.FullMapItem mapItem) {
        this.item = mapItem;
        if (this.item != null) {
            SpannedHelper ph = SpannedHelper.newInstance();

            ph.append(mapItem.name).append("\n").append(mapItem.address);
            showLocation(ph.build(), mapItem.coord);
        }

    }
}
