/*
 * Holds the detail of one charged order read from JSON: travellers, contact, price breakdown,
 * status history, confirmations and verify sources. Status codes become labels through STAT_DES, a
 * string-array resource loaded when the class initialises, so the application instance must exist
 * before first use. initSourceimgUrl then passes the image prefix and suffix to every source, so
 * both setters must have run first.
 */
package co.brimelia.api.response;

import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.entry.Attach;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderChargeDetails implements Serializable {
    private String mCode;
    private List<Traveler> traveller;
    private String ticketId;
    private List<VerifySource> source;
    private OrderContact contact;
    public static String[] STAT_DES = UserApplication.getInstance().getResources().getStringArray(R.array.order_charge_stat_labels);
    private int stat;
    private OrderChargeDetails.Price price;
    private String notice;
    private List<OrderChargeDetails.History> history;
    public List<OrderChargeDetails.Confirmation> confirmation;
    private String hotelAddress;
    private String imagePrefix;
    private String imagesuffix;
    private int otype;

    public List<Confirmation> getConfirmation() {
        return confirmation;
    }

    public static class Confirmation implements Serializable {
        public String name;
        public String url;
        public List<Attach> attach;
    }

    /**
     * Only no is written to JSON; desc and val can still be read in but are left out on output,
     * and the one-argument constructor builds a coupon from its number alone.
     */
    public static class Coupon implements Serializable {
        public String no;
        @JSONField(serialize = false)
        public String desc;
        @JSONField(serialize = false)
        public float val;

        public Coupon() {
        }

        public Coupon(String no) {
            this.no = no;
        }
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    /**
     * size treats null tickets as zero, and getPriceAtIndex returns 0 for any index at or past
     * size, e.g. index 2 with two tickets.
     */
    public static class Price implements Serializable {
        public float total;
        public List<OrderChargeDetails.Ticket> tickets;

        public float getPriceAtIndex(int index) {
            return index < size() ? tickets.get(index).price : 0;
        }

        public int size() {
            return tickets != null ? tickets.size() : 0;
        }
    }

    /**
     * The JSON keys priceNoTax, tax and guarantee map onto the longer field names; price and
     * credit keep their own names.
     */
    public static class Ticket implements Serializable {
        @JSONField(name = "priceNoTax")
        public float hotelPriceNoTax;
        public float price;
        @JSONField(name = "tax")
        public float trafficTax;
        @JSONField(name = "guarantee")
        public float hotelGuarantee;

        public float credit;
    }


    /**
     * compareTo returns -1 when this entry is later, so sorting a history list puts the newest
     * entries first.
     */
    public static class History implements Comparable<OrderChargeDetails.History>, Serializable {
        public String desc;
        private Date time;

        @Override
        public int compareTo(History another) {
            return time.after(another.time) ? -1 : 1;
        }

        public Date getTime() {
            return time;
        }

        /**
         * Parses text in the form "yyyy-MM-dd HH:mm" through DateUtils before storing it.
         */
        public void setTime(String time) {
            this.time = DateUtils.parseDateWithPattern("yyyy-MM-dd HH:mm", time);

        }
    }


    /**
     * Any index at or past the label count yields a single space instead of an out-of-range error;
     * with N labels, index N gives " ".
     */
    public static String statDes(int index) {
        String s = " ";
        if (index < STAT_DES.length) {
            s = STAT_DES[index];
        }
        return s;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * True only for a non-null, non-empty confirmation list.
     */
    public boolean hasConfirmation() {
        return confirmation != null && !confirmation.isEmpty();
    }

    public List<Traveler> getTraveller() {
        return traveller;
    }

    public void setTraveller(List<Traveler> traveller) {
        this.traveller = traveller;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public List<VerifySource> getSource() {
        return source;
    }

    public OrderContact getContact() {
        return contact;
    }

    public void setContact(OrderContact contact) {
        this.contact = contact;
    }

    public void setSource(List<VerifySource> source) {
        this.source = source;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    /**
     * The JSON flags keep this method out of serialization both ways; a null source list is
     * skipped, otherwise each VerifySource gets the current imagePrefix and imagesuffix.
     */
    @JSONField(serialize = false, deserialize = false)
    public void initSourceimgUrl() {
        if (source == null) {
            return;
        }
        for (VerifySource verifySource : source) {
            verifySource.initImgUrl(imagePrefix, imagesuffix);
        }
    }

    /**
     * Reads the JSON key "addr" into hotelAddress.
     */
    @JSONField(name = "addr")
    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setConfirmation(List<Confirmation> confirmation) {
        this.confirmation = confirmation;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    public void setImagesuffix(String imagesuffix) {
        this.imagesuffix = imagesuffix;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }
}
