/*
 * ArrayList of id strings that HotelDetailAdapter.filterExcluded treats as the set of ids to drop
 * from the hotel summary.
 */
package co.brimelia.ui.hotel.detail;

import java.util.ArrayList;

class ExcludedIdList extends ArrayList<String> {
    final HotelDetailAdapter owner;

    ExcludedIdList(HotelDetailAdapter hotelDetailAdapter) {
        owner = hotelDetailAdapter;
        // Twenty fixed ids are added on construction, and filterExcluded builds a new instance on
        // every call.
        add("6");
        add("7");
        add("10");
        add("11");
        add("12");
        add("13");
        add("16");
        add("18");
        add("19");
        add("20");
        add("24");
        add("26");
        add("29");
        add("31");
        add("33");
        add("34");
        add("36");
        add("37");
        add("39");
        add("40");
    }
}
