/*
 * Keeps the state of one trip's order: travelers, contacts, coupons, remark and guarantee choice,
 * plus a VerifyBz price check and a countdown. getInstance hands out one shared session per trip
 * and replaces it when a different trip is asked for. doSubmit resets and requeues the verifier
 * with VerifyCallback attached, and once the checks are ready or done that callback starts the
 * countdown. TimerCallback counts down and calls stopTimer at zero, which resets the verifier and
 * detaches the callback. createFeeQuery and createOrderQuery turn the current state into server
 * requests.
 */
package co.brimelia.business.order;

import co.brimelia.api.query.OrderCreateEnQuery;
import co.brimelia.api.query.OrderCreateFeeQuery;
import co.brimelia.api.query.OrderCreateQuery;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.VerifyListener;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.timer.TickListener;
import co.brimelia.common.timer.TickTimer;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.config.ConfigModel;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：下单流程状态：验证、倒计时与下单请求
 **/
public class OrderSession {
    /**
     * Package-visible so TimerCallback can count it down. Both startTimer and stopTimer reload it
     * from the configured order timeout.
     */
    int remainingSeconds;
    private boolean submitting;
    /**
     * Optional; every use in this package checks it for null first.
     */
    OrderListener listener;

    private int selectedIndex = 0;

    /**
     * Guards startTimer, which VerifyCallback may call on every verification change. This way the
     * listener is registered once and the count is not reset mid-run.
     */
    private boolean timerRunning = false;

    private boolean travelersSaved;

    private final List<Traveler> travelers = new ArrayList<>();

    private OrderContact emergencyContact;
    private OrderContact contact;
    /** The contact the charge list brought; a dropped draft falls back to it. */
    private OrderContact defaultContact;
    /**
     * Set only by saveContact; this class never resets it.
     */
    private boolean contactSaved;

    private final GuaranteeState guaranteeState = new GuaranteeState();
    private boolean submitted;

    private boolean cancelled;

    /**
     * Cleared by stopTimer, so a forced submit lasts until the countdown ends or is stopped.
     */
    private boolean forced;

    private boolean autoRefresh = true;

    /**
     * Both callbacks are single objects, so the same instance can be added to and later removed
     * from the verifier and the TickTimer.
     */
    private VerifyListener verifyCallback = new VerifyCallback(this);
    private TickListener timerCallback = new TimerCallback(this);
    private List<OrderChargeDetails.Coupon> coupons;
    private String remark;

    /**
     * Shared session, tied to one trip by getInstance.
     */
    private static OrderSession instance;

    private final TravelPlanManager trip;


    final VerifyBz verifier;

    /**
     * Trips are compared with equals. Asking again for the same trip returns the existing session
     * with all its state; another trip discards it for a fresh one.
     */
    public static OrderSession getInstance(TravelPlanManager trip) {
        if (instance == null || !instance.getTrip().equals(trip)) {
            instance = new OrderSession(trip);
        }
        return instance;
    }

    protected OrderSession(TravelPlanManager trip) {
        verifier = new VerifyBz(trip);
        this.trip = trip;
    }

    /**
     * Example: with a configured timeout of 900, the listener is told 900 right away, and
     * TimerCallback lowers the count on each tick.
     */
    final void startTimer() {
        if (!timerRunning) {
            this.remainingSeconds = (int) ConfigModel.getInstance().getParameters()
                    .getTimeoutOrder();

            TickTimer.getInstance().addListener(timerCallback);
            timerRunning = true;

            if (listener != null) {
                listener.onTimeTick(remainingSeconds);
            }
        }
    }

    /**
     * Reached from TimerCallback at zero, from abortTimer and from reset. Besides stopping the
     * count, it clears forced, resets every check and detaches VerifyCallback, so later
     * verification results no longer reach the listener.
     */
    final void stopTimer() {
        TickTimer.getInstance().removeListener(timerCallback);
        this.forced = false;
        this.remainingSeconds = (int) ConfigModel.getInstance().getParameters()
                .getTimeoutOrder();

        timerRunning = false;

        verifier.resetAll();
        verifier.removeListener(verifyCallback);
    }

    /**
     * 通过 uuid 寻找游客
     *
     * @param uuid traveler uuid
     *
     * @return 所需 traveler
     */
    public Traveler findTraveler(String uuid) {
        // Linear search. uuid must not be null, since equals is called on it; travelers with a
        // null id simply never match.
        for (Traveler traveler : travelers) {
            if (uuid.equals(traveler.getId())) {
                return traveler;
            }
        }
        return null;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * @param contact 设置 紧急联系人
     */
    public void setEmergencyContact(OrderContact contact) {
        this.emergencyContact = contact;
    }

    /**
     * 更新 游客
     *
     * @param traveler 游客
     */
    public void updateTraveler(Traveler traveler) {
        // Only the first and last names are copied onto the stored traveler; an id not in the list
        // is ignored.
        Traveler oldTraveler = findTraveler(traveler.getId());
        if (oldTraveler != null) {
            oldTraveler.setFirstName(traveler.getFirstName());
            oldTraveler.setLastName(traveler.getLastName());
        }
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    public void setTravelers(List<Traveler> travelers) {
        setTravelers(travelers, false);
    }

    /**
     * Copies the given travelers into the session's own list, so later changes to the caller's
     * list do not show here.
     */
    public void setTravelers(List<Traveler> travelers, boolean saved) {
        this.travelers.clear();
        this.travelers.addAll(travelers);
        this.travelersSaved = saved;
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @param contact 联系人
     */
    public void setContact(OrderContact contact) {
        this.contact = contact;
    }

    public void setDefaultContact(OrderContact contact) {
        this.defaultContact = contact;
    }

    /**
     * @param contact 用户确认的联系人
     */
    public void saveContact(OrderContact contact) {
        this.contact = contact;
        this.contactSaved = true;
    }

    /**
     * @return 有未确认的联系人草稿时为 true
     */
    public boolean hasUnsavedContact() {
        // A contact set by setContact counts as a draft until saveContact confirms one.
        return contact != null && !contactSaved;
    }

    /**
     * 丢弃联系人草稿，回到默认联系人
     */
    public void clearContact() {
        // contactSaved is left as it was.
        this.contact = defaultContact;
    }

    /**
     * @param coupons 要保存的优惠券集合
     */
    public void setCoupons(List<OrderChargeDetails.Coupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * @param remark 订单备注, sent with the order
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return true once the chosen travellers reach the trip's adults, so no more can be added
     */
    public boolean isTravelerFull() {
        // Example: with 2 adults, 1 traveler gives false and 2 travelers give true.
        return travelers.size() >= trip.getTripPlan().getAdults();
    }

    /**
     * The source gives no rule for which orders need the contact's address; as both contact forms
     * of the order (the mainland region and street, the overseas address lines) require one, every
     * order is taken to need it (a guess; the README names it).
     */
    public boolean needsContactAddress() {
        return true;
    }

    /**
     * @param forced 是否强制提交
     */
    public void doSubmit(boolean forced) {
        this.submitted = true;
        // a new check of the prices: the confirm screens ask for the fee again
        this.submitting = true;
        this.cancelled = false;
        this.forced = forced;
        // Order matters here. Results are reset and charges reloaded before VerifyCallback is
        // attached, and the callback is attached before requeueAll so the new results reach it.
        // onVerified follows once requeueAll returns.
        verifier.resetAll();
        verifier.reloadOrderCharge();
        verifier.addListener(verifyCallback);
        verifier.requeueAll();
        if (listener != null) {
            listener.onVerified();
        }
    }

    /**
     * 正常提单
     */
    public void submit() {
        doSubmit(false);
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isForced() {
        return forced;
    }

    /**
     * Only raises the flag; doSubmit clears it again.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void abortTimer() {
        stopTimer();
    }

    /**
     * 重置状态,停止倒计时
     */
    public void reset() {
        // submitted goes back to false, and everything stopTimer does also happens.
        submitted = false;
        stopTimer();
    }

    public TravelPlanManager getTrip() {
        return trip;
    }

    public VerifyBz getVerifier() {
        return verifier;
    }

    /**
     * False when the charge list or its traveller list is missing or empty.
     */
    public boolean hasCharges() {
        OrderChargeList data = verifier.getOrderCharge();
        if (data != null && data.getTraveller() != null) {
            return data.getTraveller().size() > 0;
        }
        return false;
    }

    /**
     * @return 所有验证都已完成并通过，总价可显示
     */
    public boolean isPriceAvailable() {
        return verifier.isAllPassed();
    }

    public boolean isTravelersSaved() {
        return travelersSaved;
    }

    public List<Traveler> getTravelers() {
        return travelers;
    }

    public OrderContact getEmergencyContact() {
        return emergencyContact;
    }

    public OrderContact getContact() {
        return contact;
    }

    public GuaranteeState getGuaranteeState() {
        return guaranteeState;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    /**
     * @return 如果有担保费用, 返回true
     */
    public boolean hasGuaranteeFees() {
        // Builds the whole fee list on each call.
        return getGuaranteeFees().size() > 0;
    }

    /**
     * 得到所有housing 的担保费用
     *
     * @return 所有housing 担保费用, 没有则 size 为 0
     */
    public List<GuaranteeFeeItem> getGuaranteeFees() {
        // Only groups with every item selected count. Each group's ridx picks the route, and that
        // route's first hotel supplies the room counts. Ticket i is paired with room i, so the
        // room list must be at least as long as the ticket list. Example: tickets with guarantee
        // 100 and 50 for rooms of 2 and 1 give 100×2 + 50×1 = 250. Groups that sum to 0 add no
        // item.
        List<GuaranteeFeeItem> items = new ArrayList<>();
        List<VerGroup> hotelItems = verifier.getHotelItems();


        GuaranteeFeeItem item;
        if (null != hotelItems && !hotelItems.isEmpty()) {
            float guaranteeFee;
            for (VerGroup group : hotelItems) {
                if (!group.isAllSelected()) {
                    continue;
                }

                List<VerTicket> items1 = group.getVerifyData().getTickets();
                List<Route> routeHoles = trip.getReceivedPlan().getRoute();

                RouteHotel routeHotel = routeHoles.get(group.getVerId().ridx).getHotel().get(0);
                guaranteeFee = 0;
                for (int i = 0; i < items1.size(); i++) {
                    //获取担保金额
                    int num = routeHotel.getRoom().get(i).getNum();
                    guaranteeFee += items1.get(i).getSelectedSource().getGuarantee() * num;
                }

                if (guaranteeFee > 0) {
                    item = new GuaranteeFeeItem(trip.getReceivedPlan() .getRoute().get(group
                            .getVerId().ridx).getHotel().get(0).getName(), guaranteeFee);
                    items.add(item);
                }
            }
        }
        return items;
    }

    public OrderCreateFeeQuery createFeeQuery() {
        OrderCreateFeeQuery query = new OrderCreateFeeQuery();
        query.setTid(trip.getTripId()) ;
        query.setUtime(trip.getReceivedPlan().getUtime());
        query.setTraffic(verifier.getTrafficSelectedSources());
        query.setHotel(verifier.getHotelSelectedSources());
        query.setCoupon(coupons);
        // 1 when the guarantee is enabled and 0 otherwise, the same flag createOrderQuery sends.
        query.setGuarantee(guaranteeState.isGuaranteeEnabled() ? 1 : 0);
        return query;
    }

    public OrderCreateQuery createOrderQuery() {
        OrderCreateQuery query = new OrderCreateQuery();
        query.setTid(trip.getTripId());
        query.setUtime(trip.getReceivedPlan().getUtime());
        query.setContact(contact);
        query.setCoupon(coupons);
        query.setRemark(remark);

        List<OrderCreateQuery.QTraveler> qTravelers = new ArrayList<>();
        if (travelers != null) {
            for (Traveler traveler : travelers) {
                // Each traveler must carry at least one certificate; the type of the first one is
                // sent with the order.
                qTravelers.add(new OrderCreateQuery.QTraveler(traveler.getId(),
                        traveler.getCertifiCates().get(0).getType()));
            }
        }
        query.setTraveller(qTravelers);

        // The card and the remember flag are sent only with an enabled guarantee.
        if (guaranteeState.isGuaranteeEnabled()) {
            query.setGuarantee(1);
            query.setCreditCard(guaranteeState.getCreditCard());
            query.setRemember(guaranteeState.isRemember() ? 1 : 0);
        } else {
            query.setGuarantee(0);
        }

        query.setHotel(verifier.getHotelSelectedSources());
        query.setTraffic(verifier.getTrafficSelectedSources());

        // On overseas locales the built query is converted by OrderCreateEnQuery.create instead of
        // being sent as it is.
        return LocaleUtils.isOverseas() ? OrderCreateEnQuery.create(query) : query;
    }
}
