/*
 * Models a payment card for an order and its JSON form. A card is either a remembered one, known
 * by a non-empty id and tail, or a new one given by its full number; validRememberedCard tells
 * which, and getLase4No and getMode branch on it. Expire keeps year and month as ints but writes
 * them as short strings. cardTypeIcId picks a brand drawable.
 */
package co.brimelia.api.query.entry;

import android.text.TextUtils;

import co.brimelia.ui.order.OrderCreateGuaranteeAty;

import com.alibaba.fastjson.annotation.JSONField;

import com.brimelia.R;
import java.io.Serializable;

public class CreditCard implements Serializable {

    private String firstName;
    private String lastName;
    private int type;
    private String no;
    private String cvv2;
    private Expire expire = new Expire();
    private String id;
    private String tail;

    /**
     * The serialize=false flags keep the int fields out of JSON, so only the string getters below
     * write the keys "year" and "month".
     */
    public static class Expire implements Serializable {
        @JSONField(serialize = false)
        public int year;                      // 年
        @JSONField(serialize = false)
        public int month;                     // 月

        /**
         * Zero-pads to two digits, so month 3 becomes "03" and 11 stays "11".
         */
        static String M_F = "%1$02d";

        @JSONField(name = "month")
        public String getMonthString() {
            return String.format(M_F, month);
        }

        @JSONField(name = "year")
        public String getYearString() {
            // Keeps the last two digits without padding: 2027 gives "27", while 2005 gives "5".
            return String.valueOf(year % 100);
        }
    }

    public String getCvv2() {
        return cvv2;
    }

    public Expire getExpire() {
        return expire;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    /**
     * Kept out of JSON both ways. A remembered card returns its stored tail; otherwise the last
     * four characters of no are taken, so a 16-digit number yields characters 12 to 15, and a
     * 3-character number clamps the start to 0 and returns all of it.
     */
    @JSONField(deserialize = false, serialize = false)
    public String getLase4No() {
        if (validRememberedCard()) {
            return tail;
        }
        int length = TextUtils.isEmpty(no) ? 0 : no.length();
        int s = length - 4;
        if (s <= 0) {
            s = 0;
        }
        // A null or empty no gives an empty string.
        return length == 0 ? "" : no.substring(s, length);
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * 0 marks a remembered card, 1 a card given by its full number.
     */
    public int getMode() {
        if (validRememberedCard()) {
            return 0;
        } else {
            return 1;
        }
    }

    public String getTail() {
        return tail;
    }

    public String getNo() {
        return no;
    }


    public int getType() {
        return type;
    }


    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpire(int year, int month) {
        expire.year = year;
        expire.month = month;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public void setNo(String no) {
        this.no = no;
    }

    public void setTail(String tail) {
        this.tail = tail;
    }


    public void setType(int type) {
        this.type = type;
    }

    @JSONField(serialize = false)
    public int typeIc() {
        return 0;
    }

    /**
     * resID starts as the Visa icon, which type 1 returns directly; when a number is present, or
     * when it is empty and the type lies outside 1 to 5, the checks below try Amex, JCB,
     * MasterCard and Visa in that order and fall back to no_input_card_icon.
     */
    public int cardTypeIcId() {

        int resID = R.drawable.ic_visa;
        // without a card number the stored card type decides the icon
        if (TextUtils.isEmpty(no)) {
            if (type == 1) {
                return resID;
            } else if (type == 2) {
                return R.drawable.ic_mastercard;
            } else if (type == 3) {
                return R.drawable.ic_jcb;
            } else if (type == 4) {
                return R.drawable.ic_amex;
            } else if (type == 5) {
                return R.drawable.no_input_card_icon;
            }

        }

        if (OrderCreateGuaranteeAty.isAmex(no)) {
            resID = R.drawable.ic_amex;
        } else if (OrderCreateGuaranteeAty.isJcb(no)) {
            resID = R.drawable.ic_jcb;
        } else if (OrderCreateGuaranteeAty.isMasterCard(no)) {
            resID = R.drawable.ic_mastercard;
        } else if (OrderCreateGuaranteeAty.isVisa(no)) {
            resID = R.drawable.ic_visa;
        } else {
            resID = R.drawable.no_input_card_icon;
        }

        return resID;
    }

    /**
     * True only when both id and tail are non-empty; null counts as empty.
     */
    public boolean validRememberedCard() {
        return !(TextUtils.isEmpty(id) || TextUtils.isEmpty(tail));
    }
}
