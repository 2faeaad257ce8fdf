package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all filter groups and which one is currently shown; the default constructor starts with an
 * empty list and index 0.
 */
public class HotelFilterShowData implements Serializable{
	private List<HotelFilterData> hotelFilterDatas=new ArrayList<HotelFilterData>();
	private int selectIndex=0;
	public HotelFilterShowData() {
	}

	public HotelFilterShowData(List<HotelFilterData> hotelFilterDatas) {
		this.hotelFilterDatas = hotelFilterDatas;
	}
	/**
	 * @function getHotelFilterDatas
	 * @return the hotelFilterDatas
	 */
	public List<HotelFilterData> getHotelFilterDatas() {
		return hotelFilterDatas;
	}

	/**
	 * Returns null for a null or empty list; otherwise selectIndex must be a valid position or get
	 * throws.
	 */
	@JSONField(deserialize=false,serialize=false)
	public HotelFilterData getSelectHotelFilterData(){
		if (hotelFilterDatas != null && hotelFilterDatas.size() > 0) {
			return hotelFilterDatas.get(selectIndex);
		}
		return null;
	}
	/**
	 * @function getSelectIndex
	 * @return the selectIndex
	 */
	public int getSelectIndex() {
		return selectIndex;
	}
	/**
	 * @function setHotelFilterDatas
	 * @param hotelFilterDatas
	 *            the hotelFilterDatas to set
	 */
	public void setHotelFilterDatas(List<HotelFilterData> hotelFilterDatas) {
		this.hotelFilterDatas = hotelFilterDatas;
	}
	/**
	 * @function setSelectIndex
	 * @param selectIndex
	 *            the selectIndex to set
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

}
