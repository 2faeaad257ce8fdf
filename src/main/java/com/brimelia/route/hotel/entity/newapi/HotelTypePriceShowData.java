package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;
import java.util.List;

/**
 * Price range bounds plus the user's current selection inside them; all start at 0.
 */
public class HotelTypePriceShowData implements Serializable{
	private List<HotelCheckBoxTypePrice> hotelCheckBoxTypePrices;
	private int priceMin=0;
	private int priceMax=0;
	private int selectPriceMin=0;
	private int selectPriceMax=0;

	public HotelTypePriceShowData() {
	}
	/**
	 * The list is stored as given; getHotelCheckBoxTypePrices may return null after the default
	 * constructor.
	 */
	public HotelTypePriceShowData(List<HotelCheckBoxTypePrice> hotelCheckBoxTypePrices) {
		this.hotelCheckBoxTypePrices=hotelCheckBoxTypePrices;
	}

	/**
	 * @function getHotelCheckBoxTypePrices
	 * @return the hotelCheckBoxTypePrices
	 */
	public List<HotelCheckBoxTypePrice> getHotelCheckBoxTypePrices() {
		return hotelCheckBoxTypePrices;
	}
	/**
	 * @function getPriceMax
	 * @return the priceMax
	 */
	public int getPriceMax() {
		return priceMax;
	}
	/**
	 * @function getPriceMin
	 * @return the priceMin
	 */
	public int getPriceMin() {
		return priceMin;
	}
	/**
	 * @function getSelectPriceMax
	 * @return the selectPriceMax
	 */
	public int getSelectPriceMax() {
		return selectPriceMax;
	}
	/**
	 * @function getSelectPriceMin
	 * @return the selectPriceMin
	 */
	public int getSelectPriceMin() {
		return selectPriceMin;
	}
	/**
	 * @function setHotelCheckBoxTypePrices
	 * @param selectHotelCheckBoxTypePrices
	 *            the selectHotelCheckBoxTypePrices to set
	 */
	public void setHotelCheckBoxTypePrices(List<HotelCheckBoxTypePrice> selectHotelCheckBoxTypePrices) {
		this.hotelCheckBoxTypePrices = selectHotelCheckBoxTypePrices;
	}
	/**
	 * @function setPriceMax
	 * @param priceMax
	 *            the priceMax to set
	 */
	public void setPriceMax(int priceMax) {
		this.priceMax = priceMax;
		this.selectPriceMax=priceMax;
	}
	/**
	 * @function setPriceMin
	 * @param priceMin
	 *            the priceMin to set
	 */
	public void setPriceMin(int priceMin) {
		this.priceMin = priceMin;
		this.selectPriceMin=priceMin;
	}
	/**
	 * @function setSelectPriceMax
	 * @param selectPriceMax
	 *            the selectPriceMax to set
	 */
	public void setSelectPriceMax(int selectPriceMax) {
		this.selectPriceMax = selectPriceMax;
	}
	/**
	 * @function setSelectPriceMin
	 * @param selectPriceMin
	 *            the selectPriceMin to set
	 */
	public void setSelectPriceMin(int selectPriceMin) {
		this.selectPriceMin = selectPriceMin;
	}
}
