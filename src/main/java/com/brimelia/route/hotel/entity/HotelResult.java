package com.brimelia.route.hotel.entity;

import java.util.ArrayList;

/**
 * A page of search results. Unlike the other entities, it is not Serializable.
 */
public class HotelResult {
	private ArrayList<Hotel> listData; // 酒店数据
	private int pageid; // 当前页面数
	private int totalNum;
	/**
	 * lowp and highp are boxed and stay null when they are absent from the response.
	 */
	private Integer lowp;
	private Integer highp;

	/**
	 * @return the highp
	 */
	public Integer getHighp() {
		return highp;
	}

	/**
	 * @return the listData
	 */
	public ArrayList<Hotel> getListData() {
		return listData;
	}

	/**
	 * @return the lowp
	 */
	public Integer getLowp() {
		return lowp;
	}

	/**
	 * @return the pageid
	 */
	public int getPageid() {
		return pageid;
	}

	/**
	 * @return the totalNum
	 */
	public int getTotalNum() {
		return totalNum;
	}

	/**
	 * @param highp
	 *            the highp to set
	 */
	public void setHighp(Integer highp) {
		this.highp = highp;
	}

	/**
	 * @param listData
	 *            the listData to set
	 */
	public void setListData(ArrayList<Hotel> listData) {
		this.listData = listData;
	}

	/**
	 * @param lowp
	 *            the lowp to set
	 */
	public void setLowp(Integer lowp) {
		this.lowp = lowp;
	}

	/**
	 * @param pageid
	 *            the pageid to set
	 */
	public void setPageid(int pageid) {
		this.pageid = pageid;
	}

	/**
	 * @param totalNum
	 *            the totalNum to set
	 */
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
