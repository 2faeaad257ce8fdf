/*
 * Sorts Product objects by route index, then by sub-index, both ascending. The raw compare casts
 * each argument to Product, so mixing element types fails with ClassCastException.
 * ChildOrderRouteComparator applies the same ordering to child orders through their products.
 */
package com.brimelia.order.entry;

import java.util.Comparator;

public class ProductRouteComparator implements Comparator {
    public int compareByRoute(Product pd1,Product pd2) {
    	int return_int = 1;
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
                return return_int=0;
            }
        }
    }
	@Override
	public int compare(Object lhs, Object rhs) {
		Product d1 = (Product) lhs;
		Product d2 = (Product) rhs;
		return compareByRoute(d1, d2);
	}
}
