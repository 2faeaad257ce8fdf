/*
 * Pairs the optional and order results for the return leg. Unlike the groups in NewTripPlan, both
 * fields start null.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

public class ReturnPlan implements Serializable {
    private OptTripPlan opt;
    private OrderTripPlan order;

    public OrderTripPlan getOrder() {
        return this.order;
    }

    public void setOrder(OrderTripPlan order) {
        this.order = order;
    }

    public OptTripPlan getOpt() {
        return this.opt;
    }

    public void setOpt(OptTripPlan opt) {
        this.opt = opt;
    }
}
