package com.brimelia.route.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Two independent lists. Either may be null if it was never set.
 */
public class HotelService implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<String> baseF; // 房间服务类型
	private List<String> hotelS; // 酒店服务类型

	/**
	 * @return the baseF
	 */
	public List<String> getBaseF() {
		return baseF;
	}

	/**
	 * @return the hotelS
	 */
	public List<String> getHotelS() {
		return hotelS;
	}

	/**
	 * @param baseF
	 *            the baseF to set
	 */
	public void setBaseF(List<String> baseF) {
		this.baseF = baseF;
	}

	/**
	 * @param hotelS
	 *            the hotelS to set
	 */
	public void setHotelS(List<String> hotelS) {
		this.hotelS = hotelS;
	}

}
