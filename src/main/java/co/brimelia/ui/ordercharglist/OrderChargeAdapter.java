/*
 * Turns an OrderChargeList plus the local TravelPlanManager plan into one flat RecyclerView list.
 * The list holds a traffic header and one row per ticket, then a hotel header and one row per
 * hotel, then a footer text row. setData rebuilds that list and the per-mode counters that the
 * getters expose. getItemViewType, onCreateViewHolder and onBindViewHolder then map each item
 * class to its holder. Server entries are matched to the local plan by route index, and tickets
 * also by ticket position. So both sources must describe the same routes in the same order.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import co.brimelia.api.response.OrderChargeList;
import co.brimelia.ui.ordercharglist.a.TextItem;
import co.brimelia.ui.ordercharglist.b.TextHolder;

import com.brimelia.global.RouteHotel;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;
import java.util.List;

public class OrderChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Object> items;
    private TravelPlanManager travelInfo;
    private OrderChargeList orderCharge;
    private Context context;
    private LayoutInflater inflater;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * These counters are reset and refilled only by buildItems. They count only entries whose stat
     * passes isActiveStat.
     */
    private int flightCount = 0;
    private int trainCount = 0;
    private int busCount = 0;
    private int hotelCount = 0;
    private int hotelNights = 0;


    public OrderChargeAdapter(Context context, TravelPlanManager trave) {
        items = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        travelInfo = trave;

    }

    /**
     * Stats 2, 3 and 4 count as active. Stats 0, 1, 5 and any others do not.
     */
    private boolean isActiveStat(int stat) {
        return stat == 2 || stat == 3 || stat == 4;

    }

    /**
     * A static list shared by all adapters. The view holders append "1" for traffic and "2" for
     * hotel rows while binding, and nothing here clears it.
     */
    public static List<String> pendingTypes = new ArrayList<String>();

    /**
     * Needs orderCharge to be non-null, which setData checks. Headers appear only for a non-zero
     * count, but the footer TextItem is always added last, so onBindViewHolder can treat the final
     * position as the footer.
     */
    private void buildItems() {
        flightCount=0;busCount=0;trainCount=0;hotelCount=0;hotelNights=0;
        items.clear();
        int trafficSize = orderCharge.getTrafficSize();
        int adults = travelInfo.getTripPlan().getAdults();
        if (trafficSize > 0) {

            String qtext = context.getResources().getQuantityString(R.plurals.adult_unit, adults, adults);
            String headerText = context.getResources().getQuantityString(R.plurals.traffic_count, trafficSize, trafficSize);
            items.add(new HeaderItem(headerText));

            for (OrderChargeList.TrafficPro trafficPro : orderCharge.getTraffic()) {
                for (int i = 0; i < trafficPro.tickets.size(); i++) {
                    TrafficItem trafficItem = new TrafficItem();
                    trafficItem.adultCount = travelInfo.getTripPlan().getAdults();
                    trafficItem.routeIndex = trafficPro.ridx;
                    trafficItem.quantityText = qtext;
                    trafficItem.ticketIndex = i;
                    // The i-th server ticket is paired with the i-th ticket of local route ridx. A
                    // local route with fewer tickets makes get throw.
                    trafficItem.routeTicket = travelInfo.getReceivedPlan().getRoute().get(trafficPro.ridx).getTraffic().getTickets().get(i);
                    trafficItem.ticket = trafficPro.tickets.get(i);

                    // These checks use exact lowercase comparison. A mode other than flight, train
                    // or bus is listed but not counted.
                    if (trafficItem.routeTicket.getMode().equals("flight") && isActiveStat(trafficItem.ticket.stat)) {
                        flightCount++;
                    }
                    if (trafficItem.routeTicket.getMode().equals("train") && isActiveStat(trafficItem.ticket.stat)) {
                        trainCount++;
                    }
                    if (trafficItem.routeTicket.getMode().equals("bus") && isActiveStat(trafficItem.ticket.stat)) {
                        busCount++;
                    }


                    // For example, 3 tickets on a route give DEPART_TRANSFER, TRANSFER, BACK. Two
                    // tickets give DEPART_TRANSFER, BACK, and one ticket gives SINGLE.
                    if (trafficPro.tickets.size() == 1) {
                        trafficItem.ticketType = TrafficItem.SINGLE;
                    } else if (i == 0) {
                        trafficItem.ticketType = TrafficItem.DEPART_TRANSFER;
                    } else if (i == trafficPro.tickets.size() - 1) {
                        trafficItem.ticketType = TrafficItem.BACK;
                    } else {
                        trafficItem.ticketType = TrafficItem.TRANSFER;
                    }

                    items.add(trafficItem);
                }
            }

        }
        int hotelSize = orderCharge.getHotelSize();
        if (hotelSize > 0) {

            String headerText = context.getResources().getQuantityString(R.plurals.hotel_count, hotelSize, hotelSize);
            items.add(new HeaderItem(headerText));
            RouteHotel routeHotel;

            for (OrderChargeList.HotelPro h : orderCharge.getHotel()) {
                // Only the first hotel of route ridx is used, both for the night count here and
                // for the row's routeHotel below.
                routeHotel = travelInfo.getReceivedPlan().getRoute().get(h.ridx).getHotel().get(0);
                int days = routeHotel.getNight();
                String dtext = context.getResources().getQuantityString(R.plurals.day_unit, days, days);
                // For example, two active hotels of 2 and 3 nights give hotelCount 2 and
                // hotelNights 5. An inactive hotel still gets a row but adds nothing.
                if (isActiveStat(h.stat)) {
                    hotelCount++;
                    hotelNights += routeHotel.getNight();
                }

                HotelItem hotelItem = new HotelItem();
                hotelItem.nightsText = dtext;
                hotelItem.hotelPro = h;
                hotelItem.routeIndex = h.ridx;
                hotelItem.imageUrl = h.img;
                hotelItem.cityName = travelInfo.getReceivedPlan().getRoute().get(h.ridx).getCname();
                hotelItem.routeHotel = travelInfo.getReceivedPlan().getRoute().get(h.ridx).getHotel().get(0);
                items.add(hotelItem);
            }

        }


        // The order_footer_text resource is used as a format pattern filled with tcode.
        String orderFooterStr = String.format(context.getString(R.string.order_footer_text), orderCharge.tcode);
        items.add(new TextItem(orderFooterStr));
    }

    public Object getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Changes stat 1 to 0 in place on the ticket and hotelPro objects, which are the same objects
     * held in the current OrderChargeList. Every row is then redrawn. Nothing happens on an empty
     * list.
     */
    public void clearStatus() {
        if (items != null && items.size() > 0) {
            for (Object item : items) {
                if (item instanceof TrafficItem) {
                    TrafficItem it = (TrafficItem) item;
                    if (it.ticket.stat == 1) {
                        it.ticket.stat = 0;
                    }
                }
                if (item instanceof HotelItem) {
                    HotelItem hitem = (HotelItem) item;
                    if (hitem.hotelPro.stat == 1) {
                        hitem.hotelPro.stat = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Passing null empties the list. Either way the counters change only when buildItems runs, and
     * the whole list is redrawn.
     */
    public void setData(OrderChargeList orderCharge2) {
        this.orderCharge = orderCharge2;
        if (orderCharge2 != null) {
            buildItems();
        } else {
            items.clear();
        }
        notifyDataSetChanged();

    }

    public int getFlightCount() {
        return flightCount;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public int getBusCount() {
        return busCount;
    }

    public int getHotelCount() {
        return hotelCount;
    }

    public int getHotelNights() {
        return hotelNights;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * These codes must match the cases in onCreateViewHolder. Any other class gets super's value
     * and falls to that method's default branch.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = getItem(position);
        if (o instanceof HeaderItem)
            return 1;
        else if (o instanceof TrafficItem)
            return 2;
        else if (o instanceof HotelItem)
            return 3;
        else if (o instanceof TextItem)
            return 4;
        else
            return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on buildItems always putting the TextItem footer at the last position. Every
        // other position must hold a BaseViewHolder.
        if (position == getItemCount() - 1) {
            ((TextHolder)holder).showText((TextItem) getItem(position));
        } else {
            BaseViewHolder holderI = (BaseViewHolder) holder;
            holderI.bind(getItem(position));
            // The listener is attached again on every bind, so a listener set after the rows were
            // drawn applies only once they rebind.
            holderI.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.view_order_charge_header, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.view_order_charge_info_traffic, parent, false);
                holder = new TrafficViewHolder(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.view_order_charge_info_hotel, parent, false);
                holder = new HotelViewHolder(v);

                break;
            case 4:
                holder = new TextHolder(parent);
                break;
            // The default branch wraps a plain simple_list_item_1 row, so the base bind prints the
            // item with a "v" prefix.
            default:
                v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                holder = new BaseViewHolder(v);
                break;
        }
        return holder;
    }
}
