/*
 * Orders recommended rooms by ascending price: the price difference is negative when the left room
 * is cheaper.
 */
package com.brimelia.confim.sortcomparator;

import com.brimelia.verification.entity.RecommdRoom;

import java.util.Comparator;

/**
 * 酒店比价页面排序
 */

public class HotelSortComparator implements Comparator<RecommdRoom> {

	@Override
	public int compare(RecommdRoom lhs, RecommdRoom rhs) {
		return lhs.getPrice() - rhs.getPrice();
	}

}
