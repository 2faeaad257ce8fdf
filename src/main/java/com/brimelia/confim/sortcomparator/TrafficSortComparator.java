/*
 * Orders flight, train or bus verification results by ascending price, using the type given at
 * construction to decide which class both compared objects are cast to. Every element of a sorted
 * list must match that type, or the cast fails with ClassCastException.
 */
package com.brimelia.confim.sortcomparator;

import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.Comparator;

/**
 * 比价页面排序
 */

public class TrafficSortComparator implements Comparator<Object> {
	/**
	 * Must be non-null, since switching on a null string throws NullPointerException; only flight,
	 * train and bus select a price.
	 */
	private String type;
	/**
	 * 比价页面排序
	 * @param type 根据type判断 得到相应的模型数据
	 */
	public TrafficSortComparator(String type) {
		super();
		this.type = type;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		int first_price = 0,second_price = 0;
		switch (type) {
		case "flight":
			FlightVerificationInfo first_flightVerificationInfo =  (FlightVerificationInfo)lhs;
			FlightVerificationInfo second_flightVerificationInfo = (FlightVerificationInfo)rhs;
			first_price = first_flightVerificationInfo.getPrice();
			second_price = second_flightVerificationInfo.getPrice();
			break;
		case "train":
			TrainVerificationInfo first_trainVerificationInfo =  (TrainVerificationInfo)lhs;
			TrainVerificationInfo second_trainVerificationInfo = (TrainVerificationInfo)rhs;
			first_price = first_trainVerificationInfo.getPrice();
			second_price = second_trainVerificationInfo.getPrice();
			break;
			
		case "bus":
			BusVerificationInfo first_busVerificationInfo =  (BusVerificationInfo)lhs;
			BusVerificationInfo second_busVerificationInfo = (BusVerificationInfo)rhs;
			first_price = first_busVerificationInfo.getPrice();
			second_price = second_busVerificationInfo.getPrice();
			break;
		// Any other type leaves both prices at 0, so every pair compares equal and a stable sort
		// keeps the original order.
		default:
			break;
		}
		return first_price - second_price;
	}

}
