/*
 * Holds one hotel row's data; the adapter's buildItems fills it and HotelViewHolder reads it.
 */
package co.brimelia.ui.ordercharglist;

import co.brimelia.api.response.OrderChargeList;

import com.brimelia.global.RouteHotel;

class HotelItem {
    RouteHotel routeHotel;
    OrderChargeList.HotelPro hotelPro;
    String cityName;
    int routeIndex;
    String imageUrl;
    String nightsText;

}
