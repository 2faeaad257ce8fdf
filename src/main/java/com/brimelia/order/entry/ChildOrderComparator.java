/*
 * Orders child orders by their product's route index, then by sub-index, both ascending. Equal
 * pairs compare as 0, so a stable sort keeps them in input order. A child order whose product is
 * null throws NullPointerException.
 */
package com.brimelia.order.entry;

import java.util.Comparator;

public class ChildOrderComparator implements Comparator<ChildOrder> {
    @Override
    public int compare(ChildOrder lhsOrder, ChildOrder rhsOrder) {
        Product lhs=lhsOrder.getProduct();
        Product rhs=rhsOrder.getProduct();
        int ret = 0;
        if (lhs.getRouteIndex() > rhs.getRouteIndex()) {
            ret = 1;
        } else if (lhs.getRouteIndex() < rhs.getRouteIndex()) {
            ret = -1;
        } else {
            if (lhs.getSubIndex() > rhs.getSubIndex()) {
                ret = 1;
            } else if (lhs.getSubIndex() < rhs.getSubIndex()) {
                ret = -1;
            }
        }

        return ret;
    }

}
