package com.brimelia.route.hotel.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.common.ParseUtils;
import com.brimelia.global.HotelRoom;
import com.telneza.webmap.MapRoute;

import java.io.Serializable;
import java.util.ArrayList;

// 提交的hotel对象

public class Hotel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String addr; // 酒店地址
	private String checkin; // 入住时间
	private String checkout; // 离店时间
	private String cid; // 城市id
	private String cname; // 城市名
	private ArrayList<String> comm_bad; // 缺点
	private ArrayList<Comment> comm_content; // 评论内容
	private ArrayList<String> comm_good; // 优点列表
	private Integer comm_num; // 评论数量
	private HotelScore comm_score; // 评分
	private Integer comm_tscore; // 评论总分
	private String distance; // 距离
	private String grade; // 酒店等级
	private String hid; // 酒店id
	private ArrayList<String> img;
	private String name; // 酒店中文名
	private String oname; // 酒店其他语言名称
	private String poi; // 经纬度
	private Integer price; // 起始价格
	private ArrayList<HotelRoom> roomList; // 房间类型
	private String roomscheme; // 房晚
	private ArrayList<String> selectRoom; // 选择的房间信息
	private String services; // 服务
	private Integer src_num; // 来源数
	private Integer star; // 星级
	private String tag; // 标签
	private String url; // 网址
	private HotelService service; // 酒店服务
	private String sourceGetPrice;
	private String roomType;
	private int unitPrice;
	private int room_count;

	/**
	 * @return the addr
	 */
	public String getAddr() {
		return addr;
	}

	/**
	 * @return the checkin
	 */
	public String getCheckin() {
		return checkin;
	}

	/**
	 * @return the checkout
	 */
	public String getCheckout() {
		return checkout;
	}

	/**
	 * @return the cid
	 */
	public String getCid() {
		return cid;
	}

	/**
	 * @return the cname
	 */
	public String getCname() {
		return cname;
	}

	/**
	 * @return the comm_bad
	 */
	public ArrayList<String> getComm_bad() {
		return comm_bad;
	}

	/**
	 * @return the comm_content
	 */
	public ArrayList<Comment> getComm_content() {
		return comm_content;
	}

	/**
	 * @return the comm_good
	 */
	public ArrayList<String> getComm_good() {
		return comm_good;
	}

	/**
	 * @return the comm_num
	 */
	public Integer getComm_num() {
		return comm_num;
	}

	/**
	 * @return the comm_score
	 */
	public HotelScore getComm_score() {
		return comm_score;
	}

	/**
	 * @return the comm_tscore
	 */
	public Integer getComm_tscore() {
		return comm_tscore;
	}

	/**
	 * @return the distance
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * @return the grade
	 */
	public String getGrade() {
		return grade;
	}

	/**
	 * @return the hid
	 */
	public String getHid() {
		return hid;
	}

	/**
	 * @return the img
	 */
	public ArrayList<String> getImg() {
		return img;
	}

	/**
	 * Builds a map marker for this hotel from its name, poi and address. Each call returns a new
	 * MapRoute and leaves this hotel unchanged.
	 */
	public MapRoute getMapRoute() {
		MapRoute route = new MapRoute();
		route.setIdx(0);
		route.setName(this.name);
		route.setLocation(poi);
		// The address goes inside small-font markup as the marker description. A null addr becomes
		// the text "null" through string concatenation.
		route.setDes("<font size=\"1\">" + this.addr + "<font>");
		route.setViewType(4);

		return route;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the oname
	 */
	public String getOname() {
		return oname;
	}

	/**
	 * @return the poi
	 */
	public String getPoi() {
		return poi;
	}

	/**
	 * @return the price
	 */
	public Integer getPrice() {
		return price;
	}

	/**
	 * @return the roomList
	 */
	public ArrayList<HotelRoom> getRoomList() {
		return roomList;
	}

	@JSONField(serialize = false)
	public String getRoomType() {
		return roomType;
	}

	/**
	 * Starts at 0 and only changes through setRoom_count or a room_scheme with at least three
	 * parts.
	 */
	public int getRoom_count() {
		return room_count;
	}

	/**
	 * @return the roomscheme
	 */
	@JSONField(name = "room_scheme")
	public String getRoomscheme() {
		return roomscheme;
	}

	/**
	 * @return 已选择的房间
	 */
	public ArrayList<String> getSelectRoom() {
		return selectRoom;
	}

	/**
	 * @return 酒店服务
	 */
	public HotelService getService() {
		return service;
	}

	/**
	 * @return the services
	 */
	public String getServices() {
		return services;
	}

	/**
	 * Maps this property to the JSON key source_get_price.
	 */
	@JSONField(name = "source_get_price")
	public String getSourceGetPrice() {
		return sourceGetPrice;
	}

	/**
	 * @return the src_num
	 */
	public Integer getSrc_num() {
		return src_num;
	}

	/**
	 * @return the star
	 */
	public Integer getStar() {
		return star;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * 总价 = 单价 × fromTime × 房间数
	 */
	@JSONField(serialize = false)
	public int getTotalCost(int fromTime) {
		// Computed in int arithmetic. For example, unitPrice 300, fromTime 2 and room_count 1 give
		// 600. If room_count was never set, the result is 0.
		return unitPrice * fromTime * room_count;
	}

	/**
	 * @return the unitPrice
	 */
	@JSONField(name = "unit_price")
	public int getUnitPrice() {
		return unitPrice;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param addr
	 *            the addr to set
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * @param checkin
	 *            the checkin to set
	 */
	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	/**
	 * @param checkout
	 *            the checkout to set
	 */
	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	/**
	 * @param cid
	 *            the cid to set
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}

	/**
	 * @param cname
	 *            the cname to set
	 */
	public void setCname(String cname) {
		this.cname = cname;
	}

	/**
	 * @param comm_bad
	 *            the comm_bad to set
	 */
	public void setComm_bad(ArrayList<String> comm_bad) {
		this.comm_bad = comm_bad;
	}

	/**
	 * @param comm_content
	 *            the comm_content to set
	 */
	public void setComm_content(ArrayList<Comment> comm_content) {
		this.comm_content = comm_content;
	}

	/**
	 * @param comm_good
	 *            the comm_good to set
	 */
	public void setComm_good(ArrayList<String> comm_good) {
		this.comm_good = comm_good;
	}

	/**
	 * @param comm_num
	 *            the comm_num to set
	 */
	public void setComm_num(Integer comm_num) {
		this.comm_num = comm_num;
	}

	/**
	 * @param comm_score
	 *            the comm_score to set
	 */
	public void setComm_score(HotelScore comm_score) {
		this.comm_score = comm_score;
	}

	/**
	 * @param comm_tscore
	 *            the comm_tscore to set
	 */
	public void setComm_tscore(Integer comm_tscore) {
		this.comm_tscore = comm_tscore;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * @param grade
	 *            the grade to set
	 */
	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * @param hid
	 *            the hid to set
	 */
	public void setHid(String hid) {
		this.hid = hid;
	}

	/**
	 * @param img
	 *            the img to set
	 */
	public void setImg(ArrayList<String> img) {
		this.img = img;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param oname
	 *            the oname to set
	 */
	public void setOname(String oname) {
		this.oname = oname;
	}

	/**
	 * @param poi
	 *            the poi to set
	 */
	public void setPoi(String poi) {
		this.poi = poi;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(Integer price) {
		this.price = price;
	}

	/**
	 * @param roomList
	 *            the roomList to set
	 */
	public void setRoomList(ArrayList<HotelRoom> roomList) {
		this.roomList = roomList;
	}

	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}

	/**
	 * @param roomscheme
	 *            the roomscheme to set
	 */
	@JSONField(name = "room_scheme")
	public void setRoomscheme(String roomscheme) {
		this.roomscheme = roomscheme;
		// Must run after the field is stored so the derived values match the scheme just set.
		comType(roomscheme);

	}

	public void setSelectRoom(ArrayList<String> selectRoom) {
		this.selectRoom = selectRoom;
	}

	public void setService(HotelService service) {
		this.service = service;
	}

	/**
	 * @param services
	 *            the services to set
	 */
	public void setServices(String services) {
		this.services = services;
	}

	@JSONField(name = "source_get_price")
	public void setSourceGetPrice(String sourceGetPrice) {
		this.sourceGetPrice = sourceGetPrice;
	}

	/**
	 * @param src_num
	 *            the src_num to set
	 */
	public void setSrc_num(Integer src_num) {
		this.src_num = src_num;
	}

	/**
	 * @param star
	 *            the star to set
	 */
	public void setStar(Integer star) {
		this.star = star;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @param unitPrice
	 *            the unitPrice to set
	 */
	@JSONField(name = "unit_price")
	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	// 解析房晚串 "x:房型:房间数",第二段为房型,第三段为房间数(默认1)
	private void comType(String roomscheme) {
		if (!TextUtils.isEmpty(roomscheme)) {
			String[] strings = roomscheme.split(":");
			if (strings.length >= 2) {
				roomType = strings[1];
			}
			if (strings.length >= 3) {
				// 1 is passed to parseInt as the fallback for a third part that does not parse.
				room_count = ParseUtils.parseInt(strings[2], 1);
			}
		}
	}

	/**
	 * Lists only part of the fields. roomType, room_count, unitPrice, roomscheme, sourceGetPrice
	 * and cname are left out.
	 */
	@Override
	public String toString() {
		return "Hotel [hid=" + hid + ", url=" + url + ", name=" + name
				+ ", tag=" + tag + ", oname=" + oname + ", services="
				+ services + ", distance=" + distance + ", price=" + price
				+ ", star=" + star + ", poi=" + poi + ", grade=" + grade
				+ ", checkin=" + checkin + ", checkout=" + checkout + ", addr="
				+ addr + ", comm_tscore=" + comm_tscore + ", comm_num="
				+ comm_num + ", comm_score=" + comm_score + ", comm_good="
				+ comm_good + ", comm_bad=" + comm_bad + ", comm_content="
				+ comm_content + ", roomList=" + roomList + ", src_num="
				+ src_num + ", service=" + service + ", img=" + img
				+ ", selectRoom=" + selectRoom + "]";
	}

}
