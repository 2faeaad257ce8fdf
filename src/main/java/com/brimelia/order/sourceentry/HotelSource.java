/*
 * Holds one hotel room offer as a Source subtype: hotel and room names, city, nights, rooms,
 * prices, tax, payment and service options. fastjson annotations map snake_case keys onto the
 * properties. Each boolean option travels as "Yes"/"No" through a string accessor pair, while its
 * boolean pair is hidden from JSON. The service list is kept both as the raw pipe string and as
 * its split parts. getshowTotalPrice rescales the stored total to other counts of nights and
 * rooms. The check-in and check-out dates and the icon bypass JSON and are set in code.
 */
package com.brimelia.order.sourceentry;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.common.FormatHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class HotelSource extends Source implements Serializable {
    private String city;
    private String dayCount;
    private String hotelName;
    private String norm_ch_room_type;
    private String roomtype;
    private String enName;
    private String roomCount;

    private String checkoutdate;
    private String checkindate;

    private List<String> service;
    /**
     * Each of these three flags has a boolean getter hidden from output and a string accessor pair
     * under a snake_case key.
     */
    private boolean isCancelFree;// 是否可免费取消
    private boolean isBreadfastFree;// 是否免费早餐
    private boolean hasBreakfast;// 是否有早餐
    private String payment;// 支持什么支付方式

    private String occu;
    private String icon;
    private String ori_price;
    private String tax;
    private String currency;
    private String str_service;
    private String verifyType;
    private String sourceid;

    @JSONField(serialize = false)
    public String getCheckindate() {
        return checkindate;
    }

    @JSONField(serialize = false)
    public String getCheckoutdate() {
        return checkoutdate;
    }

    public String getCity() {
        return city;
    }

    public String getCurrency() {
        return currency;
    }

    @JSONField(name = "days_count")
    public String getDayCount() {
        return dayCount;
    }

    @JSONField(name = "hotel_name_en")
    public String getEnName() {
        return enName;
    }

    @JSONField(name = "hotel_name")
    public String getHotelName() {
        return hotelName;
    }

    @JSONField(serialize = false)
    public String getIcon() {
        return icon;
    }

    @JSONField(serialize = false)
    public String getItemSummaryContent2() {
        // The suffix depends on isBreadfastFree, not hasBreakfast. A null roomtype is printed as
        // the text "null".
        if (isBreadfastFree) {
            return roomtype + " | 含早";
        } else {
            return roomtype + " | 不含早";
        }
    }

    public String getNorm_ch_room_type() {
        return norm_ch_room_type;
    }

    public String getOccu() {
        return occu;
    }

    public String getOri_price() {
        return ori_price;
    }

    public String getPayment() {
        return payment;
    }

    /**
     * Both rest_count overrides only add the JSON name; the value is still stored by Source.
     */
    @Override
    @JSONField(name = "rest_count")
    public String getRestCount() {
        return super.getRestCount();
    }

    @JSONField(name = "room_count")
    public String getRoomCount() {
        return roomCount;
    }

    public String getRoomtype() {
        return roomtype;
    }

    /**
     * Output writes the raw string last given to setService, not a re-join of the list, so the key
     * round-trips unchanged.
     */
    @JSONField(name = "service")
    public String getServerAsString() {
        return str_service;
    }

    @JSONField(serialize = false)
    public List<String> getService() {
        return service;
    }

    public String getSourceid() {
        return sourceid;
    }

    public String getTax() {
        return tax;
    }

    @JSONField(name = "verify_type")
    public String getVerifyType() {
        return verifyType;
    }

    @JSONField(serialize = false)
    public boolean isBreadfastFree() {
        return isBreadfastFree;
    }

    @JSONField(name = "is_break_free")
    public String isBreadfastFreeString() {
        // Output is always "Yes" or "No". On input only the exact text "Yes" sets true, so "yes",
        // "true" and null all read as false.
        return isBreadfastFree ? "Yes" : "No";
    }

    @JSONField(serialize = false)
    public boolean isCancelFree() {
        return isCancelFree;
    }

    @JSONField(name = "is_cancel_free")
    public String isCancelFreeString() {
        return isCancelFree ? "Yes" : "No";
    }

    @JSONField(serialize = false)
    public boolean isHasBreakfast() {
        return hasBreakfast;
    }

    @JSONField(name = "has_breakfast")
    public String isHasBreakfastString() {
        return hasBreakfast ? "Yes" : "No";
    }

    /**
     * The boolean setters are excluded from deserialization so that only the string setter
     * receives each JSON key.
     */
    @JSONField(deserialize = false)
    public void setBreadfastFree(boolean isBreadfastFree) {
        this.isBreadfastFree = isBreadfastFree;
    }

    @JSONField(name = "is_break_free")
    public void setBreadfastFreeAsString(String isBreadfastFree) {
        this.isBreadfastFree = "Yes".equals(isBreadfastFree);
    }

    @JSONField(deserialize = false)
    public void setCancelFree(boolean isCancelFree) {
        this.isCancelFree = isCancelFree;
    }

    @JSONField(name = "is_cancel_free")
    public void setCancelFreeAsString(String isCancelFree) {
        this.isCancelFree = "Yes".equals(isCancelFree);
    }

    @JSONField(deserialize = false)
    public void setCheckindate(String checkindate) {
        this.checkindate = checkindate;
    }

    @JSONField(deserialize = false)
    public void setCheckoutdate(String checkoutdate) {
        this.checkoutdate = checkoutdate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JSONField(name = "days_count")
    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    @JSONField(name = "hotel_name_en")
    public void setEnName(String enName) {
        this.enName = enName;
    }

    @JSONField(deserialize = false)
    public void setHasBreakfast(boolean hasBreakfast) {
        this.hasBreakfast = hasBreakfast;
    }

    @JSONField(name = "has_breakfast")
    public void setHasBreakfastAsString(String hasBreakfast) {
        this.hasBreakfast = "Yes".equals(hasBreakfast);
    }

    @JSONField(name = "hotel_name")
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    @JSONField(deserialize = false)
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNorm_ch_room_type(String norm_ch_room_type) {
        this.norm_ch_room_type = norm_ch_room_type;
    }

    public void setOccu(String occu) {
        this.occu = occu;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public void setPayment(String p_pay) {
        // The literal text "NULL" becomes an empty string, while an actual null passes through as
        // null.
        payment = "NULL".equals(p_pay) ? "" : p_pay;
    }

    @Override
    @JSONField(name = "rest_count")
    public void setRestCount(String s) {
        super.setRestCount(s);
    }

    @JSONField(name = "room_count")
    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    @JSONField(name = "service")
    public void setService(String str_service) {
        // Example: "wifi|parking|" gives [wifi, parking] because trailing empty parts are dropped,
        // and "" gives one empty element. Arrays.asList returns a fixed-size list, so adding to
        // getService() throws UnsupportedOperationException. A null argument throws before
        // str_service is assigned.
        service = Arrays.asList(str_service.split("\\|"));
        this.str_service = str_service;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    @JSONField(name = "verify_type")
    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public String toString() {
        // The text omits the room type, prices, tax, currency and dates.
        return "HotelSource [city=" + city + ", hotelName=" + hotelName + ", enName=" + enName + ", dayCount="
                + dayCount + ", hasBreakfast=" + hasBreakfast + ", isBreadfastFree=" + isBreadfastFree
                + ", isCancelFree=" + isCancelFree + ", payment=" + payment + ", roomCount=" + roomCount + ", service="
                + service + "]";
    }

    /** 含税总价 of the chosen room count and nights */
    private int totalPrice;

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /** 含税总价 for the given nights and rooms, scaled from this source's own total */
    @JSONField(serialize = false)
    public int getshowTotalPrice(int days, int rooms) {
        // The stored night and room counts are text; each is converted with 0 passed as the
        // fallback value.
        int ownDays = FormatHelper.safeFormatIntenger(dayCount, 0);
        int ownRooms = FormatHelper.safeFormatIntenger(roomCount, 0);
        // A zero or negative stored count returns the total unscaled instead of dividing by zero.
        if (ownDays <= 0 || ownRooms <= 0) {
            return totalPrice;
        }
        // Multiplying before dividing keeps precision until the final integer division. Example: a
        // total of 600 for 2 nights and 1 room, asked for 3 nights and 2 rooms, gives
        // 600*3*2/(2*1) = 1800. A total of 500 for 3 nights, asked for 1 night and 1 room,
        // truncates to 166.
        return totalPrice * days * rooms / (ownDays * ownRooms);
    }
}
