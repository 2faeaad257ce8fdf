/*
 * Flattens the traffic and hotel orders held by verifyBz into one list of ListItem rows: section
 * headers, order rows and spacers. ExpandableAdapter serves these rows as groups whose children
 * come from each row's getChild. refreshItems rebuilds the list and runs in the constructor before
 * any count or bind call; onDataChanged repeats it and redraws. The create methods map numeric
 * view types to holder classes and wire each holder to one of three shared listeners:
 * actionListener for rows, itemClickListener for children and selectListener for toggles.
 */
package co.brimelia.ui.verify;

import com.brimelia.R;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.api.response.entry.VerTrafficPlan;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.widget.ChildClickListener;
import co.brimelia.common.widget.ExpandableAdapter;
import co.brimelia.common.widget.GroupInfo;
import co.brimelia.ui.verify.adapter.BaseHolder;
import co.brimelia.ui.verify.adapter.EmptyHolder;
import co.brimelia.ui.verify.adapter.ImageHolder;
import co.brimelia.ui.verify.adapter.RouteInfoHolder;
import co.brimelia.ui.verify.adapter.SimpleTextHolder;
import co.brimelia.ui.verify.adapter.SpacerHolder;
import co.brimelia.ui.verify.adapter.StatusHolder;
import co.brimelia.ui.verify.adapter.TextPairHolder;
import co.brimelia.ui.verify.adapter.TrafficPlanHolder;
import co.brimelia.ui.verify.adapter.VerifyItemExtHolder;
import co.brimelia.ui.verify.adapter.VerifyItemHolder;
import co.brimelia.ui.verify.adapter.VerifySourceHolder;

import com.brimelia.global.HotelRoom;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.global.RouteTrafficTicket;
import com.brimelia.global.TrafficNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class VerifyAdapter extends ExpandableAdapter {




    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return createGroupHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSourceHolder(parent, viewType);
    }

    /**
     * Holds the traffic orders first, then the hotel orders, refilled on each refreshItems call in
     * the same order as the sections in items.
     */
    private List<VerGroup> orders = new ArrayList<>();
    /**
     * One entry per group row; a group position is an index into this list.
     */
    private List<ListItem> items = new ArrayList<>();
    Activity activity;
    VerifyBz verifyBz;
    private LayoutInflater inflater;
    private HeaderItem headerItem;
    /**
     * ChildItemClickListener sets this to the received plan's utime when it opens the hotel or
     * traffic screen.
     */
    String lastUpdateTime;
    /**
     * Static, so one flag governs every adapter; HotelItem and RouteItem read it to add a trailing
     * change-option child.
     */
    static boolean showExtra = false;
    /**
     * Example: a state-1 order whose VerId size is 3 yields a HotelItem plus SourceItems 0, 1 and
     * 2, while size 1 yields a single RouteItem. States other than 0, 1, 3, 4 and 15 yield no
     * rows.
     */
    private List<ListItem> buildItems(final VerGroup order) {
        final List<ListItem> items = new ArrayList<>();
        switch (order.getState()) {
            case 0:
            case 1:
                if (order.getVerId().size > 1) {
                    items.add(new HotelItem(order));
                    for (int i = 0; i < order.getVerId().size; i++) {
                        items.add(new SourceItem(order, i));
                    }
                } else {
                    items.add(new RouteItem(order));
                }
                break;
            case 15:
                items.add(new TicketItem(order));
                break;
            case 3:
            case 4:
                items.add(new RouteItem(order));
                break;
        }

        return items;
    }


    private void refreshItems() {
        orders.clear();
        orders.addAll(verifyBz.getTrafficItems());
        orders.addAll(verifyBz.getHotelItems());

        items.clear();

        // Each traffic order is followed by an EmptyItem spacer, and the header's plural form is
        // chosen by the order count.
        if (!verifyBz.getTrafficItems().isEmpty()) {
            String title = activity.getResources().getQuantityString(R.plurals.verify_page_check_result, verifyBz.getTrafficItems().size(), verifyBz.getTrafficItems().size());
            items.add(new HeaderItem(title, null, false));
            for (VerGroup order : verifyBz.getTrafficItems()) {
                items.addAll(buildItems(order));
                items.add(new EmptyItem());
            }
        }
        // The trailing spacer is dropped when a hotel section follows. Example: one traffic and
        // one hotel order give a traffic header, the traffic rows, the hotel header, the hotel
        // rows and a final spacer.
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof EmptyItem && !verifyBz.getHotelItems().isEmpty()) {
            items.remove(items.size() - 1);
        }
        if (!verifyBz.getHotelItems().isEmpty()) {
            String title = activity.getResources().getQuantityString(R.plurals.verify_page_check_hotel_result, verifyBz.getHotelItems().size(), verifyBz.getHotelItems().size());
            // Overseas locales get no subtitle on the hotel header; both variants are selectable,
            // which is what findToggleGroupPosition looks for.
            if(LocaleUtils.isOverseas()){
                headerItem = new HeaderItem(title, null, true);
            }else{
                headerItem = new HeaderItem(title, activity.getString(R.string.ver_source_available), true);
            }
            items.add(headerItem);
            for (VerGroup order : verifyBz.getHotelItems()) {
                items.addAll(buildItems(order));
                items.add(new EmptyItem());
            }
        }


        // Runs last, once items holds the complete new list.
        updateGroups();
    }


    /**
     * Indexes items directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    final ListItem getItem(int groupPosition) {
        return items.get(groupPosition);
    }

    /**
     * Created on first use from the first context passed in, then cached for all later calls.
     */
    public LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist before
     * refreshItems builds the rows.
     */
    private co.brimelia.ui.verify.adapter.ItemClickListener actionListener = new ActionClickListener(VerifyAdapter.this);

    private ChildClickListener itemClickListener = new ChildItemClickListener(this);

    /**
     * verifyBz and activity must be set before refreshItems, which reads both the order lists and
     * string resources.
     */
    public VerifyAdapter(Activity activity, VerifyBz verifyBz) {
        this.verifyBz = verifyBz;
        this.activity = activity;
        refreshItems();
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindGroupItem((BaseHolder) holder, groupPosition);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindChildItem((BaseHolder) holder, groupPosition, childPosition);
    }

    @Override
    public void onBindToggleViewHolder(RecyclerView.ViewHolder holder, boolean expanded, int groupPosition) {
        bindToggleItem((BaseHolder) holder, expanded, groupPosition);
    }

    /**
     * Rebuilds all rows from verifyBz whatever order is passed, then redraws the whole list.
     */
    public void onDataChanged(VerGroup order) {
        refreshItems();
        notifyDataSetChanged();
    }


    /**
     * Binds the row's getData result: a VerGroup, a HeaderData, a RouteSelection, or null for a
     * spacer.
     */
    public void bindGroupItem(BaseHolder holder, int groupPosition) {
        holder.bind(getItemData(groupPosition));
        holder.setListener(actionListener);
    }

    /**
     * Binds the child object from the row's getChild and routes its clicks to
     * ChildItemClickListener.
     */
    public void bindChildItem(BaseHolder holder, int groupPosition, int childPosition) {

        holder.bind(getChildItem(groupPosition, childPosition));
        holder.setListener(itemClickListener);
    }

    /**
     * Shows the return icon when expanded and the next icon otherwise. The view is disabled for
     * rows whose isEnabled is false, for example a state-0 RouteItem with three or fewer tickets.
     */
    public void bindToggleItem(BaseHolder holder, boolean exspand, int groupPosition) {
        ImageHolder imageHolder = (ImageHolder) holder;
        if (exspand) {
            imageHolder.imageView.setImageResource(R.drawable.icon_return);
        } else {
            imageHolder.imageView.setImageResource(R.drawable.ver_next);
        }
        ListItem item = getItem(groupPosition);
        holder.itemView.setEnabled(item.isEnabled());
        holder.setListener(selectListener);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    /**
     * Delegates to getSubCount, so for a RouteItem the change-option child is counted when
     * showExtra is set.
     */
    @Override
    public int getChildCount(int groupPosition) {
        return getItem(groupPosition).getSubCount();
    }


    // 1: hotel, 2: traffic, 3: source row, 4: header, 5: spacer
    @Override
    public int getGroupViewType(int groupIndex) {
        // SourceItem, HeaderItem and EmptyItem are tested first. The remaining rows, HotelItem,
        // RouteItem and TicketItem, all return their VerGroup from getData, so the cast holds for
        // them.
        ListItem cur = getItem(groupIndex);
        if (cur instanceof SourceItem) {
            return 3;
        } else if (cur instanceof HeaderItem) {
            return 4;
        } else if (cur instanceof EmptyItem) {
            return 5;
        } else {
            VerGroup order = (VerGroup) cur.getData();
            return order.isHotel() ? 1 : 2;
        }
    }

    // 1: source, 2: blank, 3: notice text, 4: change option, 5: traffic plan
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // A null child, as returned by EmptyItem and HeaderItem, falls back to the base adapter's
        // type, as do NULL_ITEM and any object not matched below.
        Object obj = getItem(groupPosition).getChild(childPosition);
        if (obj == null)
            return super.getChildViewType(groupPosition, childPosition);

        if (obj instanceof VerifySource) {
            return 1;
        } else if (obj instanceof VerTrafficPlan) {
            return 5;
        } else if (obj instanceof ItemKind) {
            // ItemKind does not override equals, so these checks compare identity with the shared
            // constants.
            if (obj.equals(ItemKind.BLANK)) {
                return 2;
            } else if (obj.equals(ItemKind.HOTEL_FAILED) || obj.equals(ItemKind.TRAFFIC_FAILED) || obj.equals(ItemKind.HOTEL_SELLOUT)) {
                return 3;
            } else if (obj.equals(ItemKind.CHANGE_HOTEL) || obj.equals(ItemKind.CHANGE_ROOM) || obj.equals(ItemKind.CHANGE_TRAFFIC)) {
                return 4;
            }
        }

        return super.getChildViewType(groupPosition, childPosition);
    }

    @Override
    public int getDisplayCount(int groupPosition) {
        // Returns 3 for TicketItem, SourceItem and a state-0 or state-1 RouteItem,
        // Integer.MAX_VALUE for a state-4 RouteItem, and 0 for headers, spacers and a HotelItem
        // without showExtra.
        return getItem(groupPosition).getMaxCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int extraViewType) {
        return createOptionHolder(parent, extraViewType);
    }

    public Object getChildItem(int groupPosition, int childPosition) {
        return getItem(groupPosition).getChild(childPosition);
    }
    public Object getItemData(int groupPosition) {
        return getItem(groupPosition).getData();
    }

    /**
     * Always inflates item_simple_img, so every group holder is an ImageHolder, which is the type
     * bindToggleItem casts to; each one starts with the toggle listener.
     */
    public BaseHolder createGroupHolder(ViewGroup parent) {
        ImageHolder holder = new ImageHolder(getInflater(parent.getContext()).inflate
                (R.layout.item_simple_img, parent, false));
        holder.setListener(selectListener);
        return holder;
    }

    // view types as returned by getGroupViewType()
    public BaseHolder createSourceHolder(ViewGroup parent, int viewType) {
        // Types 1, 2 and the default get actionListener; types 3, 4 and 5 get no listener.
        BaseHolder holder;
        switch (viewType) {
            case 1:
                VerifyItemHolder verifyItemHolder = new VerifyItemHolder(getInflater(parent.getContext()).inflate(R.layout.verify_order_item, parent, false));
                holder = verifyItemHolder;
                verifyItemHolder.setListener(actionListener);
                break;
            case 2:
                VerifyItemExtHolder extHolder = new VerifyItemExtHolder(getInflater(parent.getContext()).inflate(R.layout.verify_route_item_ext, parent, false), activity);
                holder = extHolder;
                extHolder.setListener(actionListener);
                break;
            case 3:
                RouteInfoHolder routeInfoHolder = new RouteInfoHolder(getInflater(parent.getContext()).inflate(R.layout.verify_route_trafic_item, parent, false));
                holder = routeInfoHolder;
                break;
            case 4:
                TextPairHolder textPairHolder = new TextPairHolder(getInflater(parent.getContext()).inflate(R.layout.verify_text_pair_holder, parent, false));
                holder = textPairHolder;
                break;
            case 5:
                EmptyHolder emptyHolder = new EmptyHolder(getInflater(parent.getContext()).inflate(R.layout.verify_item_empty, parent, false));
                holder = emptyHolder;
                break;
            // Any other type gets a plain text holder with a fixed text color and actionListener.
            default:
                holder = SimpleTextHolder.create(parent.getContext());
                ((SimpleTextHolder) holder).getTextView().setTextColor(0xff483d8b);
                ((SimpleTextHolder) holder).setListener(actionListener);
        }
        return holder;
    }
    // view types as returned by getChildViewType()
    public BaseHolder createOptionHolder(ViewGroup parent, int extraViewType) {
        BaseHolder holder;
        switch (extraViewType) {
            case 1:
                int layoutres;
                // The overseas layout variant is chosen when the holder is created, so the locale
                // check runs once per holder.
                if(LocaleUtils.isOverseas()){
                    layoutres = R.layout.verify_order_source_overseas_holder;
                }else{
                    layoutres = R.layout.verify_order_source_holder;
                }
                VerifySourceHolder sourceHolder = new VerifySourceHolder(getInflater(parent.getContext()).inflate(layoutres, parent, false));
                sourceHolder.setListener(itemClickListener);
                holder = sourceHolder;
                break;
            // Change options get a clickable status holder. Notices at type 3 reuse the same
            // layout, call hide(), clear the title's compound drawables and get no listener.
            case 4:
                StatusHolder statusHolder = (new StatusHolder(getInflater(parent.getContext()).inflate(R.layout.verify_item_traffic_status, parent, false)));
                statusHolder.setListener(itemClickListener);
                holder = statusHolder;
                break;
            case 3:
                statusHolder = (new StatusHolder(getInflater(parent.getContext()).inflate(R.layout.verify_item_traffic_status, parent, false)));
                statusHolder.hide();
                statusHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder = statusHolder;
                break;
            case 2:
                // Blank padding rows get a spacer holder with no listener.
                holder = new SpacerHolder(getInflater(parent.getContext()).inflate(R.layout.verify_item_blank, parent, false));
                break;
            // Traffic plans get a holder wired to itemClickListener, whose click sets the item
            // status.
            case 5:
                TrafficPlanHolder planHolder = new TrafficPlanHolder(getInflater(parent.getContext()).inflate(R.layout.verify_item_traffic_bottom, parent, false));
                planHolder.setListener(itemClickListener);
                holder = planHolder;
                break;
            // Any other type gets a plain text holder with no listener.
            default:
                holder = SimpleTextHolder.create(parent.getContext());
        }
        return holder;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Also a field initializer, so it is ready before the constructor's refreshItems; group and
     * toggle holders share it.
     */
    private co.brimelia.ui.verify.adapter.ItemClickListener selectListener = new TicketClickListener(this);

    /**
     * Finds the first multi-ticket state-1 order whose selection is partial and builds a target
     * for its first unselected ticket. The target holds the group position of that ticket's
     * SourceItem and a message naming the hotel and room type or the traffic leg's cities.
     */
    public ScrollTarget findSelectedTarget() {
        for (int pos = 0; pos < getGroupCount(); pos++) {

            ListItem item = items.get(pos);
            // Only HotelItem heads multi-ticket orders, and buildItems places SourceItem i at pos
            // + i + 1.
            if (item instanceof HotelItem && item.getOrder().getState() == 1) {

                VerifyData data = item.getOrder().getVerifyData();
                if (data.isSelectedPart()) {
                    int index = 0;
                    for (VerTicket ticket : data.getTickets()) {
                        // index ends at the first ticket with no selected source; example:
                        // selections on tickets 0 and 1 but not on ticket 2 give index 2.
                        if (ticket.getSelectedSource() == null) {
                            break;
                        }
                        index++;
                    }
                    // Example: a HotelItem at row 5 with index 2 targets row 8, that ticket's
                    // SourceItem, and takes its adapter position from getGroupInfo.
                    GroupInfo info = getGroupInfo(pos + index + 1);
                    ScrollTarget target = new ScrollTarget();
                    target.position = info.position;
                    if (item.getOrder().isHotel()) {
                        // The route is looked up by the order's ridx, and index selects the room
                        // of that route's first hotel.
                        Route route = verifyBz.getTravelManager().getReceivedPlan().getRoute().get(item.getOrder().getVerId().ridx);
                        RouteHotel hotel = route.getHotel().get(0);
                        HotelRoom room = hotel.getRoom().get(index);
                        target.text = String.format(activity.getString(R.string.ver_selected_room), hotel.getName(), room.getType());
                    } else {
                        Route route = verifyBz.getTravelManager().getReceivedPlan().getRoute().get(item.getOrder().getVerId().ridx);
                        RouteTrafficTicket ticket = route.getTraffic().getTickets().get(index);
                        // nodes[0] and nodes[1] supply the from and to cities for the message.
                        TrafficNodeInfo[] nodes = ticket.getFromToNode();
                        target.text = String.format(activity.getString(R.string.ver_selected_traffic), nodes[0].getCity
                                (), nodes[1].getCity());
                    }
                    return target;
                }
            }
        }
        // Returned when no row qualifies.
        return null;
    }

    /**
     * 返回最后一个可选标题所在的位置,没有则返回 -1
     */
    public int findToggleGroupPosition() {
        // The loop does not stop at a match. Of the headers refreshItems builds, only the hotel
        // header is selectable, so the result is that header's adapter position.
        int toggle = -1;
        for (int pos = 0; pos < getGroupCount(); pos++) {
            ListItem item = items.get(pos);
            if (item instanceof HeaderItem) {
                HeaderData data = ((HeaderItem) item).data;
                if (data.selectable) {
                    toggle = getGroupInfo(pos).position;
                }
            }
        }
        return toggle;
    }
}
