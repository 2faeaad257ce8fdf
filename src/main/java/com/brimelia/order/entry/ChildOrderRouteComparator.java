/*
 * Sorts ChildOrder objects by the route index of each one's Product, then by its sub-index, both
 * ascending. The raw compare casts both arguments to ChildOrder and hands them to compareByRoute,
 * so an element of any other type throws ClassCastException.
 */
package com.brimelia.order.entry;

import java.util.Comparator;

public class ChildOrderRouteComparator implements Comparator {
    public int compareByRoute(ChildOrder d1, ChildOrder d2) {
        int return_int = 1;
        final Product pd1 = d1.getProduct();
        final Product pd2 = d2.getProduct();
        if (pd1.getRouteIndex() > pd2.getRouteIndex()) {
            return 1;
        } else if (pd1.getRouteIndex() < pd2.getRouteIndex()) {
            return -1;
        } else {
            if (pd1.getSubIndex() > pd2.getSubIndex()) {
                return 1;
            } else if (pd1.getSubIndex() < pd2.getSubIndex()) {
                return -1;
            } else {
                // Equal route and sub-index give 0, so a stable sort keeps such a pair in its
                // prior order.
                return_int = 0;
            }
        }
        return return_int;
    }

    @Override
    public int compare(Object object, Object object2) {
        ChildOrder d1 = (ChildOrder) object;
        ChildOrder d2 = (ChildOrder) object2;
        return compareByRoute(d1, d2);
    }
}
