/*
 * Holds a whole order as listed for payment: card, contact, status, traffic and hotel products
 * with their tickets, travellers and route data. Status labels come from STAT_DES, built from
 * string resources at class load and shared by the outer statDes and those of Ticket and
 * TrafficPro. startCountdown registers a CountdownTicker on the shared TickTimer only while
 * payment is pending, liveEnd clears the pending flag, and release unregisters the listener, so
 * pair each start with release.
 */
package co.brimelia.api.response;

import co.brimelia.api.query.entry.CreditCard;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.timer.TickListener;
import co.brimelia.common.timer.TickTimer;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Memo;
import com.brimelia.global.Route;
import com.brimelia.global.Summary;
import com.brimelia.global.UserPreference;

import java.io.Serializable;
import java.util.List;

public class OrderChargeList implements Serializable {
    private CreditCard card;

    //联系人
    private OrderContact contact;
    //主要订单状态
    OrderChargeList.Stat stat;
    private List<OrderChargeList.TrafficPro> traffic;
    private List<OrderChargeList.HotelPro> hotel;
    private List<Traveler> traveller;
    /**
     * Position is the stat code: 0 gives pay_no_book, 5 gives pay_cancelling, and any code from 6
     * up yields a single space.
     */
    public static String[] STAT_DES = {
            UserApplication.getInstance().getString(R.string.pay_no_book)
            , UserApplication.getInstance().getString(R.string.pay_wait_for_paying)
            , UserApplication.getInstance().getString(R.string.pay_paid)
            , UserApplication.getInstance().getString(R.string.pay_booking)
            , UserApplication.getInstance().getString(R.string.pay_confirmed)
            , UserApplication.getInstance().getString(R.string.pay_cancelling)
    };
    public UserPreference prefer;
    public String utime;
    public Summary summary;
    public Memo memo;
    public List<Route> route;

    public String tcode;

    public CreditCard getCard() {
        return card;
    }

    public OrderContact getContact() {
        return contact;
    }

    public List<HotelPro> getHotel() {
        return hotel;
    }

    /**
     * Same result as hotelCount; a null list counts as zero.
     */
    public int getHotelSize() {
        return hotel == null ? 0 : hotel.size();
    }

    /**
     * Turns stat.expireSecond into text, e.g. 900 becomes "900"; stat must be set first.
     */
    public String getLiveTime() {
        return stat.expireSecond + "";
    }

    public Stat getStat() {
        return stat;
    }

    public List<TrafficPro> getTraffic() {
        return traffic;
    }

    public int getTrafficSize() {
        return traffic == null ? 0 : traffic.size();
    }

    public List<Traveler> getTraveller() {
        return traveller;
    }

    /**
     * True when the two product lists hold at least one entry between them, null lists counting as
     * empty.
     */
    public boolean hasProduct() {
        return trafficCount() + hotelCount() > 0;
    }

    public boolean hasRememberedCard() {
        return card != null && card.validRememberedCard();
    }

    public int hotelCount() {
        return hotel != null ? hotel.size() : 0;
    }

    /**
     * Pending means stat is present and its pay flag equals 1; liveEnd resets that flag to 0.
     */
    public boolean isWaitPay() {
        return stat != null && stat.pay == 1;
    }

    public void release() {
        TickTimer.getInstance().removeListener(ticketListener);
    }

    public void setCard(CreditCard card) {
        this.card = card;
    }

    public void setContact(OrderContact contact) {
        this.contact = contact;
    }

    public void setHotel(List<HotelPro> hotel) {
        this.hotel = hotel;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    public void setTraffic(List<TrafficPro> traffic) {
        this.traffic = traffic;
    }

    public void setTraveller(List<Traveler> traveller) {
        this.traveller = traveller;
    }

    /**
     * Registers nothing when the pay flag is not 1, so such an order never joins the timer.
     */
    public void startCountdown() {
        if (isWaitPay()) {
            TickTimer.getInstance().addListener(ticketListener);

        }
    }


    public int trafficCount() {
        return traffic != null ? traffic.size() : 0;
    }

    public static String statDes(int index) {
        String s = " ";
        if (index < STAT_DES.length) {
            s = STAT_DES[index];
        }
        return s;
    }


    public static class Ticket implements Serializable {
        public VerifySource source;
        public int stat;

        public String statDes() {
            String s = " ";
            if (stat < STAT_DES.length) {
                s = STAT_DES[stat];
            }
            return s;
        }
    }

    /**
     * Adds a vidx starting at 0 and an image string to the TrafficPro fields, so hotels reuse its
     * price and status logic.
     */
    public static class HotelPro extends TrafficPro {

        public int vidx = 0;
        public String img;
    }

    public static class TrafficPro implements Serializable {
        public int ridx;
        public int stat;
        public List<Ticket> tickets;

        //获取当前订单总价
        public float getPrice() {
            // Sums getTotalPrice over tickets whose source is set; sources worth 100 and 50 plus
            // one null source give 150.
            float price = 0;
            for (Ticket ti : tickets) {
                if (ti.source == null) {
                    continue;
                }
                price += ti.source.getTotalPrice();
            }

            return price;
        }

        public String statDes() {
            String s = " ";
            if (stat < STAT_DES.length) {
                s = STAT_DES[stat];
            }
            return s;
        }

        public int ticketSize() {
            return tickets != null ? tickets.size() : 0;
        }

    }

    public static class Stat implements Serializable {
        public int show;
        public String orderId;
        public int pay;
        public int book;
        public int refund;
        public int canRefund;
        public float price;
        public float serviceFee;
        public float payment;
        public int expireSecond;

        /**
         * Payment less the service fee, e.g. payment 120.5 and fee 10.5 give 110.0.
         */
        public float getPaymentNoSerFee() {
            return payment - serviceFee;
        }
    }


    /**
     * Created once per order, so release removes the same listener object that startCountdown
     * added.
     */
    private TickListener ticketListener = new CountdownTicker(this);
    CountdownListener countdownListener;


    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    final void liveEnd() {
        stat.pay = 0;
    }


}
