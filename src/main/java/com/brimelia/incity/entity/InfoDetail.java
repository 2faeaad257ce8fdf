/*
 * Holds the detail of one place as LoadInfo.parseResult maps it from the data part of the 5201
 * response. Besides plain text fields, it carries lists of opening descriptions, calendar hours,
 * play-time entries, images, comments and pros and cons, plus a RestaurantScore. getMapRoute is
 * the one method that derives anything: it copies name, poi and addr into a new MapRoute.
 */
package com.brimelia.incity.entity;

import com.brimelia.map.MapRoute;
import com.brimelia.route.hotel.entity.Comment;

import java.util.ArrayList;

public class InfoDetail {

	/** 名称 **/
	private String name;

	/** 本地名称 **/
	private String lname;
	/** 位置坐标 **/
	private String poi;

	/** 地址 **/
	private String addr;
	/** 评分 **/
	private String comm_tscore;
	/** 评论数目 **/
	private Integer comm_num;
	/** 介绍 **/
	private String summary;

	/** 营业时间 **/
	private java.util.ArrayList<String> open_desc;
	/** 营业描述 **/
	private String open_time;
	/** tag标识 **/
	private String tag;
	/**
	 * 景点时间日历
	 */
	private ArrayList<BizHour> open_calendar;
	/**
	 * 描述，用于第一个line
	 */
	private java.util.ArrayList<RecInfo> play_time;
	/**
	 * 门票
	 */
	private String cost;
	/**
	 * 景点评论
	 */
	private ArrayList<Comment> comm_content;

	/**
	 * 推荐期
	 */
	private String tag_suitable;

	/**
	 * 等级
	 */
	private String tag_class;
	/**
	 * 图片
	 */
	private java.util.ArrayList<String> img;

	/** 评论优点 **/
	private java.util.ArrayList<String> comm_good;
	/** 评论缺点 **/
	private java.util.ArrayList<String> comm_bad;
	/** 图标 **/
	private String icon;
	/** 景点网站 **/
	private String daodao_url;
	/** 可外卖 0不可以 1可以**/
	private String take_out;
	/** 可送外卖 0不可以 1可以 **/
	private String delivery;
	/** 可刷卡 0不可以 1可以 **/
	private String accept_card;
	/**美食评分**/
	private RestaurantScore comm_score;

	/** 添加图片前缀 **/
	private String imgprefix;

	/** 添加图片大小 **/
	private String imgsize0;
	/**
	 * Like imgsize0, these are kept only as strings. This class never joins them with imgprefix,
	 * so no image address is built here.
	 */
	private String imgsize1;
	private String imgsize2;
	private String imgsize3;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * The score is a String, unlike the Integer comm_num, so it needs parsing before any numeric
	 * use.
	 */
	public String getComm_tscore() {
		return comm_tscore;
	}

	public void setComm_tscore(String comm_tscore) {
		this.comm_tscore = comm_tscore;
	}

	public Integer getComm_num() {
		return comm_num;
	}

	public void setComm_num(Integer comm_num) {
		this.comm_num = comm_num;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Returns the stored list itself, and the setter stores the reference it is given. A caller
	 * that changes the list therefore changes this record, and the same holds for every list field
	 * here.
	 */
	public java.util.ArrayList<String> getOpen_desc() {
		return open_desc;
	}

	public void setOpen_desc(java.util.ArrayList<String> open_desc) {
		this.open_desc = open_desc;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public ArrayList<BizHour> getOpen_calendar() {
		return open_calendar;
	}

	public void setOpen_calendar(ArrayList<BizHour> open_calendar) {
		this.open_calendar = open_calendar;
	}

	public ArrayList<RecInfo> getPlay_time() {
		return play_time;
	}

	public void setPlay_time(ArrayList<RecInfo> play_time) {
		this.play_time = play_time;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public ArrayList<Comment> getComm_content() {
		return comm_content;
	}

	public void setComm_content(ArrayList<Comment> comm_content) {
		this.comm_content = comm_content;
	}

	public String getTag_suitable() {
		return tag_suitable;
	}

	public void setTag_suitable(String tag_suitable) {
		this.tag_suitable = tag_suitable;
	}

	public String getTag_class() {
		return tag_class;
	}

	public void setTag_class(String tag_class) {
		this.tag_class = tag_class;
	}

	public java.util.ArrayList<String> getImg() {
		return img;
	}

	public void setImg(java.util.ArrayList<String> img) {
		this.img = img;
	}

	public java.util.ArrayList<String> getComm_good() {
		return comm_good;
	}

	public void setComm_good(java.util.ArrayList<String> comm_good) {
		this.comm_good = comm_good;
	}

	public java.util.ArrayList<String> getComm_bad() {
		return comm_bad;
	}

	public void setComm_bad(java.util.ArrayList<String> comm_bad) {
		this.comm_bad = comm_bad;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDaodao_url() {
		return daodao_url;
	}

	public void setDaodao_url(String daodao_url) {
		this.daodao_url = daodao_url;
	}

	/**
	 * take_out, delivery and accept_card hold the flags as strings, 0 or 1 according to their
	 * field notes, not as booleans. Test them by comparing against "1", not by treating them as
	 * true or false.
	 */
	public String getTake_out() {
		return take_out;
	}

	public void setTake_out(String take_out) {
		this.take_out = take_out;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getAccept_card() {
		return accept_card;
	}

	public void setAccept_card(String accept_card) {
		this.accept_card = accept_card;
	}

	public RestaurantScore getComm_score() {
		return comm_score;
	}

	public void setComm_score(RestaurantScore comm_score) {
		this.comm_score = comm_score;
	}

	/**
	 * Builds a fresh MapRoute on each call, so later changes to the returned object do not reach
	 * this record.
	 */
	public MapRoute getMapRoute() {
		MapRoute mr = new MapRoute();
		// Index 0 and view type 2 are fixed here, so routes made from different detail records
		// differ only in name, location and description.
		mr.setIdx(0);
		mr.setName(name);
		// poi becomes the location and addr the description, both unchanged and null when never
		// set.
		mr.setLocation(poi);
		mr.setDes(addr);
		mr.setViewType(2);
		return mr;
	}

	public String getImgprefix() {
		return imgprefix;
	}

	public void setImgprefix(String imgprefix) {
		this.imgprefix = imgprefix;
	}

	public String getImgsize0() {
		return imgsize0;
	}

	public void setImgsize0(String imgsize0) {
		this.imgsize0 = imgsize0;
	}

	public String getImgsize1() {
		return imgsize1;
	}

	public void setImgsize1(String imgsize1) {
		this.imgsize1 = imgsize1;
	}

	public String getImgsize2() {
		return imgsize2;
	}

	public void setImgsize2(String imgsize2) {
		this.imgsize2 = imgsize2;
	}

	public String getImgsize3() {
		return imgsize3;
	}

	public void setImgsize3(String imgsize3) {
		this.imgsize3 = imgsize3;
	}

}
