/*
 * A plain bean: each getter returns its field as last set, null before that, and nothing checks,
 * converts or links the values.
 */
package com.brimelia.order.ui;

/**
 * What one refund or change of an order item shows: its kind, text, price, cabin or room, and the
 * source it was booked from. All values are kept as the texts the detail screen shows.
 */
public class ChangeInfo {

    private String type;
    private String content;
    /**
     * Text, not a number, so any sum or comparison must parse it first.
     */
    private String totalPrice;
    private String cabin;
    private String sourceUrl;
    private String sourceName;
    private String trafficType;
    /**
     * Like hasBreakfast, this is text rather than a number or a flag, so readers must compare or
     * parse the string themselves.
     */
    private String availablePeopleNum;
    private String hasBreakfast;
    private String rooType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(String trafficType) {
        this.trafficType = trafficType;
    }

    public String getAvailablePeopleNum() {
        return availablePeopleNum;
    }

    public void setAvailablePeopleNum(String availablePeopleNum) {
        this.availablePeopleNum = availablePeopleNum;
    }

    public String getHasBreakfast() {
        return hasBreakfast;
    }

    public void setHasBreakfast(String hasBreakfast) {
        this.hasBreakfast = hasBreakfast;
    }

    public String getRooType() {
        return rooType;
    }

    public void setRooType(String rooType) {
        this.rooType = rooType;
    }
}
