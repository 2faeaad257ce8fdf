/*
 * Holds the verification groups for one received travel plan: traffic groups and hotel groups,
 * built from an order charge list and keyed by route index. Callers load the charge list, queue
 * one VerifyTask per group, then read progress through the state checks and the info builders.
 * Task results come back through one shared VerifyBzListener, which copies each result into the
 * stored group with the same route index and mode and then tells every registered VerifyListener.
 * A rebuild swaps the group objects while running tasks still report by id. The sources chosen
 * before a rebuild are kept in chosenSources and applied once to each group's next finished
 * answer.
 */
package co.brimelia.business.verify;

import android.text.TextUtils;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.query.entry.OrderSelectedSource;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.business.verify.ticket.VerId;
import co.brimelia.common.job.JobExecutor;
import co.brimelia.common.job.JobScheduler;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.config.TransportIcons;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.global.RouteTrafficTicket;
import com.brimelia.global.TrafficNodeInfo;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.uitls.TimeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyBz {

    private TravelPlanManager            travelManager;
    /**
     * Told of every error and group change; addListener refuses null and duplicates.
     */
    private List<VerifyListener>         listeners = new ArrayList<VerifyListener>();
    /**
     * Hotel groups, searched by findItem for mode 2. loadOrderCharge clears and refills this same
     * list object, so a list taken from getHotelItems stays current.
     */
    private final List<VerGroup> hotelItems    = new ArrayList<VerGroup>();
    /**
     * Traffic groups, searched by findItem for any mode other than 2; loadOrderCharge refills this
     * same list object.
     */
    private final List<VerGroup> trafficItems  = new ArrayList<VerGroup>();
    private OrderChargeList              orderCharge;
    /**
     * Job tokens from queueVerifyTask. They are removed only by resetAll, which cancels them all.
     */
    private List<String>                 pendingTokens = new ArrayList<String>();
    /** The sources chosen in each group ("mode:ridx") when the groups were rebuilt, to choose again. */
    private final Map<String, List<String>> chosenSources = new HashMap<String, List<String>>();
    /**
     * One listener shared by all tasks; a result finds its group by route index and mode, not by
     * object identity.
     */
    private VerifyTaskListener           taskListener  = new VerifyBzListener(this);

    public VerifyBz(TravelPlanManager travelManager) {
        this.travelManager = travelManager;
    }

    /**
     * Makes one OrderSelectedSource per group whose tickets are all selected, holding each
     * ticket's selected source id in ticket order. Groups that are not fully selected, or that
     * yield no ids, are left out. For example, a group at ridx 3 with two chosen tickets gives one
     * entry with ridx 3 and two ids.
     */
    private List<OrderSelectedSource> buildSelectedSources(List<VerGroup> ver_items) {
        List<OrderSelectedSource> selectSources = new ArrayList<OrderSelectedSource>();
        for (VerGroup item : ver_items) {
            if (item.isAllSelected()) {
                OrderSelectedSource selectedSource = new OrderSelectedSource(item.getVerId().ridx);
                for (VerTicket ticket : item.getVerifyData().getTickets()) {
                    selectedSource.add(ticket.getSelectedSource().getId());
                }
                if (!selectedSource.getSid().isEmpty()) selectSources.add(selectedSource);
            }
        }
        return selectSources;
    }

    /**
     * Reached from VerifyBzListener when a posted error runnable runs.
     */
    void notifyError(ApiCallException error) {
        for (VerifyListener vl : listeners) vl.onError(error);
    }

    /**
     * Resets the group and submits a fresh task for its id. It then notifies so views show the
     * reset. The token is kept so that resetAll can cancel the task.
     */
    private VerGroup queueVerifyTask(VerGroup verifyItem) {
        verifyItem.reset();
        String token = JobExecutor.getInstance()
                .submit(new VerifyTask(verifyItem.getVerId(), taskListener));
        pendingTokens.add(token);
        notifyItemChanged(verifyItem);
        return verifyItem;
    }

    final void notifyItemChanged(VerGroup verifyItem) {
        for (VerifyListener vl : listeners) vl.onItemChanged(verifyItem);
    }

    final void onStateRefreshed() {}

    /**
     * 根据ridx找到行程
     */
    public VerGroup findItem(int ridx, @VerMode int mode) {
        // Mode 2 searches the hotel groups and any other value searches the traffic groups. The
        // result is the first group with that route index, or null. The callers here use the
        // result directly, so the ridx must already have a group.
        List<VerGroup> items = mode == 2 ? hotelItems : trafficItems;
        for (VerGroup item : items)
            if (item.getVerId().ridx == ridx) return item;
        return null;
    }

    /**
     * With refreshUtime, the id also takes the route's current size (rooms for a hotel group,
     * tickets otherwise) and its request count restarts. Either way the id takes the plan's
     * current update time before a new task is queued.
     */
    public VerGroup refreshItem(int ridx, @VerMode int mode, boolean refreshUtime) {
        VerGroup item = findItem(ridx, mode);
        if (refreshUtime) {
            item.getVerId().utime = travelManager.getReceivedPlan().getUtime();
            Route route = travelManager.getReceivedPlan().getRoute().get(ridx);
            item.getVerId().size = item.isHotel() ? route.hotelRoomSize() : route.ticketSize();
            item.resetReqCount();
        }
        item.getVerId().utime = travelManager.getReceivedPlan().getUtime();
        return queueVerifyTask(item);
    }

    public VerGroup applyVerifyData(VerifyData verifyData, int ridx) {
        // Only the hotel groups are searched. The data is stored as a finished answer (state 1)
        // and no task runs.
        VerGroup item = findItem(ridx, 2);
        item.setVerifyData(verifyData);
        item.setState(1);
        this.notifyItemChanged(item);
        return item;
    }

    public VerGroup setItemStatus(VerGroup item, int state) {
        // Acts on the stored group with the same ridx and mode, which may be a different object
        // from the one passed in, and returns that stored group.
        VerGroup group = findItem(item.getVerId().ridx, item.getVerId().mode);
        group.selectPlan(state);
        notifyItemChanged(group);
        return group;
    }

    public TrafficVerifyInfo buildTrafficInfo(VerGroup trafficItem) {
        // Index 0 of the endpoint info is the departure and index 1 the arrival. When the route
        // has no endpoint info, every field stays unset.
        TrafficVerifyInfo trafficVerifyInfo = new TrafficVerifyInfo();
        Route route = travelManager.getReceivedPlan().getRoute().get(trafficItem.getVerId().ridx);
        TrafficNodeInfo[] fromToCityInfo = route.getFromToCityInfo();
        if (fromToCityInfo != null) {
            List<RouteTrafficTicket> tickets = route.getTraffic().getTickets();
            trafficVerifyInfo.routeTitle = fromToCityInfo[0].getCity() + "-" + fromToCityInfo[1]
                    .getCity();
            trafficVerifyInfo.fromCity = fromToCityInfo[0].getCity();
            trafficVerifyInfo.toCity = fromToCityInfo[1].getCity();
            String[] modes = new String[tickets.size()];
            for (int i = 0; i < modes.length; i++) modes[i] = tickets.get(i).getMode();
            trafficVerifyInfo.ticketType = TransportIcons.getPairNameIcon(modes);
            trafficVerifyInfo.adultsText = DateUtils.formatDate(
                    UserApplication.getInstance().getString(R.string.route_date_format),
                    (fromToCityInfo[0].getTimeAsData()));
            trafficVerifyInfo.routeNames = fromToCityInfo[0].getName() + "-" + fromToCityInfo[1]
                    .getName();
            trafficVerifyInfo.fromStation = fromToCityInfo[0].getName();
            trafficVerifyInfo.toStation = fromToCityInfo[1].getName();
            // Day offset of the arrival. For example, leaving at 22:10 and arriving at 06:05 the
            // next day shows "22:10-06:05" followed by a colored "+1"; a same-day trip gets no
            // suffix.
            long days = TimeUtil.calendarDaysBetween(fromToCityInfo[0].getTimeAsData(), fromToCityInfo[1]
                    .getTimeAsData());
            SpannedHelper builder = SpannedHelper.create();
            builder.append(DateUtils.formatDate("HH:mm", fromToCityInfo[0].getTimeAsData()))
                    .append("-")
                    .append(DateUtils.formatDate("HH:mm", fromToCityInfo[1].getTimeAsData()));
            if (days > 0) builder.appendColored("+" + days, 0xff486cdc);
            trafficVerifyInfo.departureTime = builder.build();
            List<String> codes = new ArrayList<String>();
            // Every corporate code of every ticket, joined by slashes. For example, two tickets
            // with codes G12 and D305 give "G12/D305".
            for (RouteTrafficTicket ticket : tickets) codes.addAll(ticket.getAllCorpCode(""));
            trafficVerifyInfo.corpCodes = TextUtils.join("/", codes);
            int adults = travelManager.getTripPlan().getAdults();
            trafficVerifyInfo.passengerText = String.format(
                    UserApplication.getInstance().getString(R.string.route_pax_count), adults);

            // A price shows only for a finished group (state 1). The selected sources are summed,
            // multiplied by the adult count and cut to an int: 120.5 + 80 with 2 adults shows 401.
            // If any ticket has no selected source, the fallback message shows in place of a
            // partial sum.
            float price;
            if (trafficItem.getState() == 1) {
                price = 0;
                boolean noPrice = false;
                for (VerTicket ver : trafficItem.getVerifyData().getTickets()) {
                    if (ver.getSelectedSource() == null) {
                        noPrice = true;
                        break;
                    }
                    price += ver.getSelectedSource().getTotalPrice();
                }
                if (noPrice) {
                    trafficVerifyInfo.priceText = SpannedHelper.create()
                            .appendScaled(UserApplication.getInstance().getString(R.string.verify_message5), 0.8f)
                            .build();
                } else {
                    trafficVerifyInfo.priceText = SpannedHelper.create()
                            .appendScaled(StringResourceHelper.getDefaultText(), 0.7f)
                            .append("" + (int) (price * adults))
                            .build();
                }
            } else {
                // Any other state shows no price.
                trafficVerifyInfo.priceText = "";
            }
        }
        return trafficVerifyInfo;
    }

    public TravelPlanManager getTravelManager() {
        return travelManager;
    }

    /**
     * Rebuilds both lists from scratch, so any existing group state and verify data is discarded;
     * only the sources chosen so far are kept, for the new check to choose again (selectChosen).
     * Route entries with zero tickets or rooms get no group.
     */
    public void loadOrderCharge(OrderChargeList charge) {
        // Kept so that reloadOrderCharge can rebuild from it.
        orderCharge = charge;
        travelManager.getReceivedPlan().getRoute();
        // The old groups' choices must be read before the lists are cleared. Keys join mode and
        // ridx, e.g. "1:4" for the traffic group at route 4. A group that is not fully selected
        // writes nothing, so an older kept entry for it stays.
        for (OrderSelectedSource chosen : getTrafficSelectedSources()) chosenSources.put("1:" + chosen.getRidx(), chosen.getSid());
        for (OrderSelectedSource chosen : getHotelSelectedSources()) chosenSources.put("2:" + chosen.getRidx(), chosen.getSid());
        trafficItems.clear();
        hotelItems.clear();
        // Each entry's ridx indexes the received plan's routes. Entries whose route has zero
        // tickets get no group, and the new id's size is that ticket count.
        if (charge.getTraffic() != null && !charge.getTraffic().isEmpty()) {
            for (OrderChargeList.TrafficPro ticket : charge.getTraffic()) {
                int ticketCount = travelManager.getReceivedPlan().getRoute().get(ticket.ridx)
                        .ticketSize();
                if (ticketCount == 0) continue;
                VerId verId = VerId.createSingle(travelManager.getTripId(), travelManager
                        .getReceivedPlan()
                        .getUtime(), ticket.ridx);
                verId.size = ticketCount;
                VerGroup verifyItem = new VerGroup(verId);
                trafficItems.add(verifyItem);
            }
        }
        if (charge.getHotel() != null && !charge.getHotel().isEmpty()) {
            for (OrderChargeList.HotelPro hotel : charge.getHotel()) {
                int roomCount = travelManager.getReceivedPlan().getRoute().get(hotel.ridx)
                        .hotelRoomSize();
                if (roomCount == 0) continue;
                VerId verId = VerId.create(travelManager.getTripId(), travelManager.getReceivedPlan()
                        .getUtime(), hotel.ridx);
                verId.size = roomCount;
                VerGroup verifyItem = new VerGroup(verId);
                // The hotel image is kept as the group label; buildHotelInfo shows it as imageUrl.
                verifyItem.label = hotel.img;
                hotelItems.add(verifyItem);
            }
        }
    }

    /**
     * A group's first checked answer after the rebuild chooses the sources kept for it again, where
     * the answer still offers them; the answer's own choice (each ticket's first source) stays for
     * the rest.
     */
    final void selectChosen(VerGroup item) {
        // Only finished groups (state 1) take kept choices, and the key is removed so they apply
        // once. Ticket t is matched to kept id t by position, stopping at the shorter list. Within
        // a ticket, each source whose id matches is selected. For example, ids ["a","b"] on
        // tickets with sources [x,a] and [b] select index 1 and index 0.
        if (item.getState() != 1) return;
        List<String> ids = chosenSources.remove(item.getVerId().mode + ":" + item.getVerId().ridx);
        List<VerTicket> tickets = item.getVerifyData().getTickets();
        for (int t = 0; ids != null && t < tickets.size() && t < ids.size(); t++) {
            for (int i = 0; i < tickets.get(t).size(); i++) {
                if (tickets.get(t).getSource().get(i).getId().equals(ids.get(t))) tickets.get(t).select(i);
            }
        }
    }

    public void addListener(VerifyListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public HotelVerifyInfo buildHotelInfo(VerGroup hotelItem) {
        // Uses only the route's first hotel. The room text uses plural resources for overseas
        // locales; otherwise one template takes the room count and the nights.
        HotelVerifyInfo hotelVerifyInfo = new HotelVerifyInfo();
        Route route = travelManager.getReceivedPlan().getRoute().get(hotelItem.getVerId().ridx);
        hotelVerifyInfo.routeName = route.getCname();
        hotelVerifyInfo.imageUrl = hotelItem.label;
        RouteHotel hotel = route.getHotel().get(0);
        hotelVerifyInfo.hotelName = hotel.getName();
        String checkInDate =
                UserApplication.getInstance().getString(R.string.label_hotel_checkin) + ": "
                        + DateUtils
                        .formatDate(
                                UserApplication.getInstance().getString(R.string.hotel_date_format),
                                hotel.getCheckInDate());
        String checkOutDate =
                UserApplication.getInstance().getString(R.string.label_hotel_checkout) + ": "
                        + DateUtils.formatDate(
                        UserApplication.getInstance().getString(R.string.hotel_date_format),
                        hotel.getRealCheckOutDate());
        hotelVerifyInfo.checkInText = checkInDate;
        hotelVerifyInfo.checkOutText = checkOutDate;

        int night = hotel.getNight();
        if (LocaleUtils.isOverseas()) {
            hotelVerifyInfo.roomText =
                    UserApplication.getInstance().getResources()
                            .getQuantityString(R.plurals.label_hotel_overseas_room, hotel
                                            .getAllRoomCount(),
                                    hotel.getAllRoomCount())
                            + UserApplication.getInstance().getResources()
                            .getQuantityString(R.plurals.label_hotel_overseas_night, night, night);
        } else {
            hotelVerifyInfo.roomText =
                    String.format(UserApplication.getInstance().getString(R.string.route_room_count),
                            hotel.getAllRoomCount(), night);
        }
        // State 1 only. Ticket i is priced with room i's count, so the room list must be at least
        // as long as the ticket list. For example, 300 for 2 rooms plus 150 for 1 room shows 750.
        // A ticket with no selected source shows the fallback message, and other states show no
        // price.
        float price;
        if (hotelItem.getState() == 1) {
            int index = 0;
            price = 0;
            boolean noPrice = false;
            for (VerTicket ver : hotelItem.getVerifyData().getTickets()) {
                int roomCount = hotel.getRoom().get(index).getNum();
                if (ver.getSelectedSource() == null) {
                    noPrice = true;
                    break;
                }
                price += ver.getSelectedSource().getTotalPrice() * roomCount;
                index++;
            }
            if (noPrice) {
                hotelVerifyInfo.priceText = SpannedHelper.create()
                        .appendScaled(UserApplication.getInstance().getString(R.string.verify_message5), 0.8f)
                        .build();
                return hotelVerifyInfo;
            }
            hotelVerifyInfo.priceText = SpannedHelper.create()
                    .appendScaled(StringResourceHelper.getDefaultText(), 0.7f)
                    .append(String.valueOf
                            ((int) price))
                    .build();
        } else {
            hotelVerifyInfo.priceText = "";
        }
        return hotelVerifyInfo;
    }

    public List<VerGroup> getHotelItems() {
        return hotelItems;
    }

    public void removeListener(VerifyListener l) {
        if (l != null) listeners.remove(l);
    }

    public List<VerGroup> getTrafficItems() {
        return trafficItems;
    }

    public void reloadOrderCharge() {
        // Rebuilds from the last loaded charge list, so loadOrderCharge must have run first.
        loadOrderCharge(orderCharge);
    }

    public OrderChargeList getOrderCharge() {
        return orderCharge;
    }

    public List<OrderSelectedSource> getHotelSelectedSources() {
        return buildSelectedSources(hotelItems);
    }

    public List<OrderSelectedSource> getTrafficSelectedSources() {
        return buildSelectedSources(trafficItems);
    }

    public void requeueAll() {
        // Queues a new task for every group, traffic first. Earlier tokens stay in pendingTokens
        // until resetAll.
        for (VerGroup verifyItem : trafficItems) queueVerifyTask(verifyItem);
        for (VerGroup verifyItem : hotelItems) queueVerifyTask(verifyItem);
    }

    public void resetAll() {
        // Cancels every queued task, forgets the tokens and restarts each group's request count.
        JobScheduler scheduler = JobExecutor.getInstance();
        for (String token : pendingTokens) scheduler.cancel(token);
        pendingTokens.clear();
        for (VerGroup verifyItem : trafficItems) verifyItem.resetReqCount();
        for (VerGroup verifyItem : hotelItems) verifyItem.resetReqCount();
    }

    public boolean hasAnyReady() {
        // True as soon as any group, traffic or hotel, reports isPending.
        for (VerGroup trafficItem : trafficItems) if (trafficItem.isPending()) return true;
        for (VerGroup verifyItem : hotelItems) if (verifyItem.isPending()) return true;
        return false;
    }

    public boolean isAllPassed() {
        // Passed means done and every group in both lists at state 15; any other state fails. With
        // no groups at all, the result is true.
        if (isAllDone()) {
            boolean isAllPassed = true;
            for (VerGroup trafficItem : trafficItems) {
                if (trafficItem.getState() != 15) {
                    isAllPassed = false;
                    break;
                }
            }
            for (VerGroup verifyItem : hotelItems) {
                if (verifyItem.getState() != 15) {
                    isAllPassed = false;
                    break;
                }
            }
            return isAllPassed;
        } else {
            return false;
        }
    }

    public boolean isAllDone() {
        // Done means every group's canRetry is true; with no groups, the result is true.
        boolean isAllDone = true;
        for (VerGroup trafficItem : trafficItems) {
            if (!trafficItem.canRetry()) {
                isAllDone = false;
                break;
            }
        }
        for (VerGroup verifyItem : hotelItems) {
            if (!verifyItem.canRetry()) {
                isAllDone = false;
                break;
            }
        }
        return isAllDone;
    }

    public boolean isAllReady() {
        // Ready means every group's hasRequestProgress is true; with no groups, the result is
        // true.
        boolean allReady = true;
        for (VerGroup trafficItem : trafficItems) {
            if (!trafficItem.hasRequestProgress()) {
                allReady = false;
                break;
            }
        }
        for (VerGroup verifyItem : hotelItems) {
            if (!verifyItem.hasRequestProgress()) {
                allReady = false;
                break;
            }
        }
        return allReady;
    }

    /**
     * 计算总票价
     */
    public float getTotalPrice2() {
        // Only fully selected groups count. For a hotel, each ticket's selected price is
        // multiplied by its room's count; for traffic, each ticket's selected price is multiplied
        // by the adult count. For example, a hotel ticket of 300 for 2 rooms plus a traffic ticket
        // of 80 for 2 adults gives 760.
        float totalPrice = 0;
        for (int i = 0; i < hotelItems.size(); ++i) {
            VerGroup verifyItem = hotelItems.get(i);
            RouteHotel hotel = travelManager.getReceivedPlan().getRoute().get(verifyItem.getVerId().ridx)
                    .getHotel().get
                            (0);
            //每晚房间 * 房间个数
            int night = hotel.getNight();
            if (verifyItem.isAllSelected()) {
                int index = 0;
                for (VerTicket ver : verifyItem.getVerifyData().getTickets()) {
                    int roomCount = hotel.getRoom().get(index++).getNum();

                    totalPrice += ver.getSelectedSource().getTotalPrice() * roomCount;
                }

            }
        }
        int adults = travelManager.getTripPlan().getAdults();
        for (int i = 0; i < trafficItems.size(); i++) {
            VerGroup trafficItem = trafficItems.get(i);
            if (trafficItem.isAllSelected()) {
                for (VerTicket ver : trafficItem.getVerifyData().getTickets()) {
                    totalPrice += ver.getSelectedSource().getTotalPrice()
                            * adults;
                }
            }
        }
        return totalPrice;
    }

    public void backupSelectedSources() {
        // Saves each ticket's current choice so restoreSelectedSources can return to it. Groups
        // without data or tickets are skipped.
        for (VerGroup verifyItem : hotelItems) {
            if (verifyItem.getVerifyData() == null || verifyItem.getVerifyData().getTickets() == null)
                continue;
            for (VerTicket ver : verifyItem.getVerifyData().getTickets()) {
                ver.bakSelectedSource();
            }
        }
        for (VerGroup verifyItem : trafficItems) {
            if (verifyItem.getVerifyData() == null || verifyItem.getVerifyData().getTickets() == null)
                continue;
            for (VerTicket ver : verifyItem.getVerifyData().getTickets()) {
                ver.bakSelectedSource();
            }
        }
    }

    public void restoreSelectedSources() {
        // Returns every ticket to the choice saved by backupSelectedSources, skipping groups
        // without data or tickets.
        for (VerGroup verifyItem : hotelItems) {
            if (verifyItem.getVerifyData() == null || verifyItem.getVerifyData().getTickets() == null)
                continue;
            for (VerTicket ver : verifyItem.getVerifyData().getTickets()) {
                ver.backToBakSelected();
            }
        }
        for (VerGroup verifyItem : trafficItems) {
            if (verifyItem.getVerifyData() == null || verifyItem.getVerifyData().getTickets() == null)
                continue;
            for (VerTicket ver : verifyItem.getVerifyData().getTickets()) {
                ver.backToBakSelected();
            }
        }
    }

    /**
     * Source-only marker for mode parameters; findItem treats 2 as hotel and any other value as
     * traffic.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VerMode {}
}
