/*
 * Finds the map view in the row and gives it a new PoiMapCard built from that view, the context
 * and the page name.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.brimelia.map.PoiMapCard;

import com.brimelia.R;

/**
 * The hotel's map row; pageName names the page in the analytics event of a tap on the address.
 */
public class HotelMapHolder extends RecyclerView.ViewHolder {
    public final HotelMapView mapView;

    public HotelMapHolder(View itemView, Context context, String pageName) {
        super(itemView);
        mapView = (HotelMapView) itemView.findViewById(R.id.hotel_map_view);
        // Must run before any setMapItem call, because the view's card stays null until it is set
        // here.
        mapView.card = new PoiMapCard(mapView, context, pageName);
    }
}
