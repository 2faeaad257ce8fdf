/*
 * Frame layout that inflates the poi_map_card layout into itself and passes map items on to its
 * card.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import co.brimelia.map.FullMapAty;
import co.brimelia.map.PoiMapCard;

import com.brimelia.R;

/**
 * The hotel's place on its detail page: the map card of the place (a small map with its marker
 * over its name and address; the address opens the full map).
 */
public class HotelMapView extends FrameLayout {
    /**
     * Set from outside by HotelMapHolder; setMapItem throws while it is still null.
     */
    PoiMapCard card;

    public HotelMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.poi_map_card, this, true);
    }

    public void setMapItem(FullMapAty.FullMapItem item) {
        card.bindItem(item);
    }
}
