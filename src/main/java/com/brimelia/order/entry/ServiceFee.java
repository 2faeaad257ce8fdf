/*
 * A bean that fastjson fills by property name: the fee as a whole number, 0 when missing, and the
 * notice text.
 */
package com.brimelia.order.entry;

/**
 * The service fee of an order and the notice shown with it.
 */
public class ServiceFee {

    private int serviceFee;
    private String show;

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
