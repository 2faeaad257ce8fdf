/*
 * Sorts products ascending by route index, then by sub-index; ties return 0. ChildOrderComparator
 * applies the same ordering through each child order's product.
 */
package com.brimelia.order.entry;

import java.util.Comparator;

public class ProductComparator implements Comparator<Product> {
	@Override
	public int compare(Product lhs, Product rhs) {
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
