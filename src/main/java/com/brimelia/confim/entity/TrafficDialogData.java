/*
 * Serializable value holder for one transport option shown in a dialog: its price, cabin,
 * remaining tickets, cabin-change note, vehicle code and display name, travel mode, and whether
 * the price should be shown. The constructor sets every field at once, and a plain getter and
 * setter exposes each one.
 */
package com.brimelia.confim.entity;

import java.io.Serializable;

public class TrafficDialogData implements Serializable {
	/**
	 * Whole-number price; this class does not fix its unit.
	 */
	private int price;
	private String cabin_cn;//舱位
	private int restTicket;//余票
	private String changeInfo;//升降舱信息
	private String source;//交通工具
	private String sourcename;//交通工具中文名
	private String traffictype;//交通方式
	/**
	 * Only a flag carried next to the price; this class never hides or zeroes the price when it is
	 * false.
	 */
	private boolean showPrice;//是否显示价格
	
	/**
	 * Takes the fields in declaration order and stores each value as given, with no null or range
	 * checks.
	 */
	public TrafficDialogData(int price, String cabin_cn, int restTicket,
			String changeInfo, String source,String sourcename,
			String traffictype,boolean showPrice) {
		super();
		this.price = price;
		this.cabin_cn = cabin_cn;
		this.restTicket = restTicket;
		this.changeInfo = changeInfo;
		this.source = source;
		this.sourcename = sourcename;
		this.traffictype = traffictype;
		this.showPrice = showPrice;
	}
	
	
	public String getCabin_cn() {
		return cabin_cn;
	}
	public String getChangeInfo() {
		return changeInfo;
	}
	public int getPrice() {
		return price;
	}
	public int getRestTicket() {
		return restTicket;
	}
	public String getSource() {
		return source;
	}
	public String getSourcename() {
		return sourcename;
	}
	public String getTraffictype() {
		return traffictype;
	}
	public boolean isShowPrice(){
		return showPrice;
	}
	public void setCabin_cn(String cabin_cn) {
		this.cabin_cn = cabin_cn;
	}
	public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setRestTicket(int restTicket) {
		this.restTicket = restTicket;
	}
	public void setShowPrice(boolean showPrice) {
		this.showPrice = showPrice;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
	}
	public void setTraffictype(String traffictype) {
		this.traffictype = traffictype;
	}
	
	
}
