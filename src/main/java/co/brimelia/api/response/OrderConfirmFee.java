/*
 * Serializable holder of order fee figures as public floats, a show string and a list of
 * OrderChargeDetails.Coupon entries, with no logic of its own.
 */
package co.brimelia.api.response;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmFee implements Serializable {
    public float price;
    public float pay;
    public float credit;
    public float deposit;

    public String show;

    public float traffic;
    public float hotel;
    public List<OrderChargeDetails.Coupon> coupon;

    public float originalPrice;

    public float serviceFee;
}
