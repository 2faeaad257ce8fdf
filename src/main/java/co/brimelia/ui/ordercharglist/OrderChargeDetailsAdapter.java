/*
 * Rows come from one OrderChargeDetails together with the route, hotel, ticket, person count and
 * city name fixed at construction. setDetails is the only path that fills items, so nothing shows
 * until it runs. Hotel rows appear only with a hotel, and traffic rows and the per-person summary
 * appear only with a ticket. History and source clicks go to listeners built around this adapter,
 * and binding hands each row object unchanged to its holder.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.ui.ordercharglist.b.ContactHolder;
import co.brimelia.ui.ordercharglist.b.DividerHolder;
import co.brimelia.ui.ordercharglist.b.HistoryHolder;
import co.brimelia.ui.ordercharglist.b.HotelHeadHolder;
import co.brimelia.ui.ordercharglist.b.HotelRoomHolder;
import co.brimelia.ui.ordercharglist.b.RouteTrafficHolder;
import co.brimelia.ui.ordercharglist.b.SectionTitleHolder;
import co.brimelia.ui.ordercharglist.b.StatHolder;
import co.brimelia.ui.ordercharglist.b.TextHolder;
import co.brimelia.ui.ordercharglist.b.TrafficHeadHolder;
import co.brimelia.ui.ordercharglist.b.TransItemHolder;
import co.brimelia.ui.ordercharglist.b.TravelerHolder;
import co.brimelia.ui.ordercharglist.b.VerifySourceHolder;

import com.brimelia.global.HotelRoom;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.global.RouteTrafficSection;
import com.brimelia.global.RouteTrafficTicket;
import com.brimelia.uitls.SpannedHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list adapter for one order's charge details. Each row is a plain model object, and
 * getItemViewType maps its class to a view type that createHolder turns back into a holder, so the
 * two switches must stay in step.
 */
public class OrderChargeDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Null until setDetails; every row builder reads it directly.
     */
    OrderChargeDetails chargeDetails;
    Context context;
    /**
     * Cleared and refilled in place, never replaced, so a position is valid only until the next
     * rebuild.
     */
    private final List<Object> items = new ArrayList<>();
    private Route route;
    /**
     * Shown as the traveller count and used to split the total per person.
     */
    private int personCount;
    /**
     * Null leaves out the hotel head, the room rows and the room price rows.
     */
    private RouteHotel hotel;
    /**
     * False builds one collapsed history row and true builds one row per entry; a change takes
     * effect only when rebuildItems runs again.
     */
    boolean expandHistory = false;
    /**
     * Null leaves out the traffic block and the payment summary.
     */
    private RouteTrafficTicket trafficTicket;
    /**
     * Both listeners read rows back through getItem, so the position they receive must index the
     * current items list.
     */
    private co.brimelia.common.widget.ItemClickListener sourceListener = new SourceClickListener(this);
    private co.brimelia.common.widget.ItemClickListener historyListener = new HistoryToggleListener(this);
    /**
     * Used only as the hotel head item's image URL.
     */
    private String cityName;

    /**
     * Only stores its arguments; no rows exist until setDetails.
     */
    public OrderChargeDetailsAdapter(Context context, Route route, int personCount, RouteHotel hotel, RouteTrafficTicket trafficTicket, String cityName) {
        this.context = context;
        this.route = route;
        this.personCount = personCount;
        this.hotel = hotel;
        this.trafficTicket = trafficTicket;
        this.cityName = cityName;
    }

    /**
     * View type numbers here must match the ones getItemViewType returns. Any unmatched type falls
     * through to an empty holder rather than failing.
     */
    public co.brimelia.common.widget.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each case builds a fresh holder for the parent; only history, room and source holders
        // get click listeners.
        co.brimelia.common.widget.BaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new StatHolder(parent);
                break;
            case 2:
                holder = new HistoryHolder(parent);
                // History rows report clicks to the history listener; the method reference
                // captures that listener object when the holder is made.
                holder.setOnItemClickListener(historyListener::onItemClick);
                break;
            case 20:
                holder = new HotelHeadHolder(parent);
                break;
            case 21:
                holder = new HotelRoomHolder(parent);
                // Room rows and verify source rows share the source listener.
                holder.setOnItemClickListener(sourceListener::onItemClick);
                break;
            case 10:
                holder = new TrafficHeadHolder(parent);
                break;
            case 11:
                // Reads trafficTicket without a null check. This is sound only because type 11
                // rows are added solely when trafficTicket is non-null.
                holder = new RouteTrafficHolder(parent, trafficTicket.getMode());
                break;
            case 12:
                holder = new TransItemHolder(parent);
                break;
            case 13:
                holder = new VerifySourceHolder(parent);
                holder.setOnItemClickListener(sourceListener::onItemClick);
                break;
            case 6:
                holder = new DividerHolder(parent);
                break;
            case 3:
                holder = new TravelerHolder(parent);
                break;
            case 4:
                holder = new ContactHolder(parent);
                break;
            case 5:
                holder = new SectionTitleHolder(parent);
                break;
            case 7:
                holder = new TextHolder(parent);
                break;
            default:
                holder = new co.brimelia.common.widget.EmptyViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Indexes the current items directly, so a position outside them throws.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Builds the rows in a fixed order: stat, history, divider, hotel, traffic, travellers and
     * contact, divider, prices, payment, divider, code text. HistoryToggleListener depends on
     * history starting at position 1. Requires chargeDetails to be set first.
     */
    final void rebuildItems() {
        // Cleared first, so a rebuild after a history change or new details starts from nothing.
        items.clear();
        co.brimelia.ui.ordercharglist.a.StatItem statItem = new co.brimelia.ui.ordercharglist.a.StatItem(chargeDetails.getStat());
        statItem.setStat(chargeDetails.getStat());
        items.add(statItem);
        // Null or empty history adds no history row, but the divider after the stat row is added
        // anyway.
        if (chargeDetails.getHistory() != null && !chargeDetails.getHistory().isEmpty()) {
            int size = chargeDetails.getHistory().size();
            // Collapsed history shows only the first entry. Stat 1 marks it expandable, and stat 0
            // is used when there is a single entry. For example, with 3 entries the row gets stat
            // 1.
            if (!expandHistory) {
                // Type 0 marks the collapsed row.
                items.add(new co.brimelia.ui.ordercharglist.a.HistoryItem().setHistory(chargeDetails.getHistory().get(0))
                        .setStat(size == 1 ? 0 : 1).setType(0));
            } else {
                // Expanded history types each row as first 1, middle 2 or last 3. Only the last
                // row gets stat 2, and that is the row that collapses. With a single entry, i == 0
                // wins, so the type is 1 but the stat is still 2.
                for (int i = 0; i < size; i++) {
                    int t;
                    if (i == 0) {
                        t = 1;
                    } else if (i == size - 1) {
                        t = 3;
                    } else {
                        t = 2;
                    }
                    // With 3 entries this gives types 1, 2, 3 and stats 0, 0, 2.
                    items.add(new co.brimelia.ui.ordercharglist.a.HistoryItem().setHistory(chargeDetails.getHistory().get(i))
                            .setStat(i == size - 1 ? 2 : 0).setType(t));
                }
            }
        }
        items.add(new co.brimelia.ui.ordercharglist.a.DividerItem());

        // Hotel rows come before traffic rows; each step adds nothing when its source is null.
        addHotelItems();
        addTrafficItems();

        // The traveller block is added only when both travellers are non-empty and a contact
        // exists, so the inner null checks always pass.
        if (chargeDetails.getTraveller() != null && !chargeDetails.getTraveller().isEmpty() && chargeDetails.getContact() != null) {
            // This divider is added only together with the traveller block.
            items.add(new co.brimelia.ui.ordercharglist.a.DividerItem());
            if (chargeDetails.getTraveller() != null) {
                items.add(new co.brimelia.ui.ordercharglist.a.TravelerItem().setTravelers(chargeDetails.getTraveller()));
            }
            if (chargeDetails.getContact() != null) {
                // The contact object is added as a row itself and maps to view type 4.
                items.add(chargeDetails.getContact());
            }
        }

        // With neither a hotel nor a ticket, the price and payment steps add nothing, and this
        // divider sits directly before the next one.
        items.add(new co.brimelia.ui.ordercharglist.a.DividerItem());
        // With both a hotel and a ticket, two total rows of type 3 appear, both taken from the
        // same price total.
        addPriceItems();
        addPaymentSummary();
        items.add(new co.brimelia.ui.ordercharglist.a.DividerItem());
        // The code text is the resource format filled with the code, and it is added only when the
        // code is non-empty.
        if (!TextUtils.isEmpty(chargeDetails.getmCode())) {
            items.add(new co.brimelia.ui.ordercharglist.a.TextItem(String.format(context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_3), chargeDetails.getmCode())));
        }
    }

    /**
     * Adds the head, then one row per room, taking rooms from getRoom() up to getRoomSize().
     */
    private void addHotelItems() {
        if (hotel != null) {
            co.brimelia.ui.ordercharglist.a.HotelHeadItem hotelHeadItem = new co.brimelia.ui.ordercharglist.a.HotelHeadItem();
            // The city comes from the route, the address from the charge details and the image URL
            // from cityName.
            hotelHeadItem.setTitle(hotel.getName()).setDescription(hotel.getLname())
                    .setCheckIn(hotel.getCheckInDate()).setCheckOut(hotel.getCheckOutDate())
                    .setCity(route.getCname()).setAddress(chargeDetails.getHotelAddress())
                    .setImageUrl(cityName);
            items.add(hotelHeadItem);
            // Sources are matched to rooms by index. A room past the end of the source list gets a
            // null source.
            for (int i = 0; i < hotel.getRoomSize(); i++) {
                // addPriceItems walks the same room list again, so room rows and price rows line
                // up by index.
                HotelRoom room = hotel.getRoom().get(i);
                List<VerifySource> list = chargeDetails.getSource();
                VerifySource vs = null;
                if (list != null && i < list.size()) {
                    vs = list.get(i);
                }
                items.add(new co.brimelia.ui.ordercharglist.a.HotelRoomItem().setRoom(room).setSource(vs));
            }
        }
    }

    /**
     * Without a hotel, no per-room price rows or hotel total are added. Assumes getPrice() is
     * non-null whenever there is a hotel.
     */
    private void addPriceItems() {
        // Rooms get one price row each in room order, followed by one total row.
        if (hotel != null) {
            // Each room's tip fills this format with the room's count and the hotel's nights.
            String format = context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_8);
            OrderChargeDetails.Price price = chargeDetails.getPrice();
            for (int i = 0; i < hotel.getRoomSize(); i++) {
                HotelRoom room = hotel.getRoom().get(i);
                // Prices are read by the same index as the rooms, so price i belongs to room i.
                float p = price.getPriceAtIndex(i);
                // A price of exactly 0 at this index is treated as missing and falls back to the
                // room's own price.
                if (p == 0) {
                    p = room.getPrice();
                }
                co.brimelia.ui.ordercharglist.a.SectionTitleItem titleItem = new co.brimelia.ui.ordercharglist.a.SectionTitleItem();
                // The price is cut to an int, so 199.9 shows as 199. The first room row uses type
                // 1 and later ones type 2.
                titleItem.setTitle(room.getType()).setContent(StringResourceHelper.getDefaultText() + (int) p)
                        .setType(i == 0 ? 1 : 2)
                        .setTipVisible(true).setTip(String.format(format, room.getNum(), hotel.getNight()));
                items.add(titleItem);
            }
            SpannedHelper helper = SpannedHelper.create();
            // The total is also cut to an int, so 450.6 shows as 450, and it is built as styled
            // text.
            helper.append(StringResourceHelper.getDefaultText() + (int) price.total, 0xffff0033);
            // Type 3 marks the total row that follows the room rows of types 1 and 2.
            items.add(new co.brimelia.ui.ordercharglist.a.SectionTitleItem().setTitle(context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_20)).setContent(helper.build()).setType(3));
        }
    }

    /**
     * Each section is followed by a transfer row, except the last one. For example, 3 sections
     * produce the rows S T S T S.
     */
    private void addTrafficItems() {
        // A null ticket skips the whole traffic block, including its verify source row.
        if (trafficTicket != null) {
            // The loop runs up to sectionCount() but reads sections from getSection(), so the two
            // have to agree.
            int size = trafficTicket.sectionCount();
            co.brimelia.ui.ordercharglist.a.TrafficHeadItem headItem = new co.brimelia.ui.ordercharglist.a.TrafficHeadItem();
            headItem.setNodes(trafficTicket.getFromToNode());
            headItem.setDateText(trafficTicket.getMode());
            // The head goes first, with the ticket's nodes and its mode as the date text.
            items.add(headItem);
            for (int i = 0; i < size; i++) {
                RouteTrafficSection section = trafficTicket.getSection().get(i);
                items.add(section);
                if (i != size - 1) {
                    // The transfer row names the city this section reaches and its transfer time.
                    items.add(new co.brimelia.ui.ordercharglist.a.TrafficTransItem(section.getDest().getCity(), section.getTransTime()));
                }
            }
            // The traffic block shows only the first verify source, while hotel rooms use sources
            // by index.
            if (chargeDetails.getSource() != null && !chargeDetails.getSource().isEmpty()) {
                // When there is also a hotel, this same first source is attached to the first room
                // row as well.
                items.add(chargeDetails.getSource().get(0));
            }
        }
    }

    /**
     * Adds three rows, all only with a ticket: the per-person price, the traveller count and the
     * total.
     */
    private void addPaymentSummary() {
        if (trafficTicket != null) {
            // Per-person price uses integer division, so 1000 / 3 shows 333. A personCount of 0
            // would throw ArithmeticException.
            int price = (int) chargeDetails.getPrice().total;
            // With a total of 1000 and 4 persons, the row shows 250 before the suffix.
            items.add(new co.brimelia.ui.ordercharglist.a.SectionTitleItem().setTitle(context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_24)).setContent(StringResourceHelper.getDefaultText() + price / personCount + context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_10)).setType(1));
            // The count row shows personCount followed by a resource suffix.
            items.add(new co.brimelia.ui.ordercharglist.a.SectionTitleItem().setTitle(context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_11)).setContent(personCount + context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_1)).setType(2));
            SpannedHelper helper = SpannedHelper.create();
            // The total row uses the int total, not the per-person figure.
            helper.append(StringResourceHelper.getDefaultText() + price, 0xffff0033);
            items.add(new co.brimelia.ui.ordercharglist.a.SectionTitleItem().setTitle(context.getString(R.string.t_co_brimelia_ui_ordercharglist_ordercharglistactivity_6)).setContent(helper.build()).setType(3));
        }
    }

    /**
     * Replaces the details and rebuilds every row, then does a full refresh. Call this before
     * anything that reads items.
     */
    public void setDetails(OrderChargeDetails details) {
        // Keeps the given object itself; a null here makes rebuildItems throw on its first read.
        this.chargeDetails = details;
        rebuildItems();
        // A full refresh is needed because the number and kinds of rows can change between builds.
        notifyDataSetChanged();
    }

    public void bindItem(co.brimelia.common.widget.BaseViewHolder holder, int position) {
        // Each holder gets the raw row object, so its bind has to accept the class that
        // getItemViewType matched.
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Counts the rows built by the last rebuild, which is 0 before setDetails.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are tested in order and the first match wins; an unknown class keeps type 0,
        // which createHolder turns into an empty holder.
        Object item = getItem(position);
        int type = 0;
        if (item instanceof co.brimelia.ui.ordercharglist.a.StatItem) {
            type = 1;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.HistoryItem) {
            type = 2;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.HotelHeadItem) {
            type = 20;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.HotelRoomItem) {
            type = 21;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.TrafficHeadItem) {
            type = 10;
        } else if (item instanceof RouteTrafficSection) {
            type = 11;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.TrafficTransItem) {
            type = 12;
        } else if (item instanceof VerifySource) {
            type = 13;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.DividerItem) {
            type = 6;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.TravelerItem) {
            type = 3;
        } else if (item instanceof OrderContact) {
            type = 4;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.SectionTitleItem) {
            type = 5;
        } else if (item instanceof co.brimelia.ui.ordercharglist.a.TextItem) {
            type = 7;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder that createHolder returns is a BaseViewHolder, so this cast holds for rows
        // made here.
        bindItem((co.brimelia.common.widget.BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so that createHolder stays the one place that maps types to holders.
        return createHolder(parent, viewType);
    }
}
