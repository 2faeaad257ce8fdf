/*
 * Serializable hotel stay within a route, read and written by fastjson. setCheckin and setCheckout
 * parse yyyyMMdd strings into Date fields, and setCheckout also sets realCheckOutDate one day
 * later. The date getters and getNight therefore depend on those setters having run. stat indexes
 * parallel arrays of status labels and colors, star picks an icon, and setRoom totals the room
 * count. Getters marked serialize=false keep the derived values out of the JSON output.
 */
package com.brimelia.global;

import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.ParseUtils;
import com.brimelia.uitls.TimeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RouteHotel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexed by star rating; slot 0 is the fallback that getStartIconRes returns for a missing or
	 * out-of-range star.
	 */
	private static final int[] STAR_ICONS = {
			0,
			R.drawable.icon_hotel_star_1,
			R.drawable.icon_hotel_star_2,
			R.drawable.icon_hotel_star_3,
			R.drawable.icon_hotel_star_4,
			R.drawable.icon_hotel_star_5
	};


	// 酒店id
	private String id;
	// 酒店服务器名称
	private String name;
	// 酒店本地名称
	private String lname;
	// 入住日期
	private String checkin;
	// 离店日期
	private String checkout;
	private String replaced;

	// 酒店评级
	private Integer star = 0;

	// 酒店状态
	private Integer stat = 0;
	/**
	 * statDesc, textColor and bgColor are parallel arrays indexed by stat from 0 to 5. Building
	 * any RouteHotel calls UserApplication.getInstance().getString six times to fill these labels.
	 */
	private String[] statDesc = {
			UserApplication.getInstance().getString(R.string.unorder_string),
			UserApplication.getInstance().getString(R.string.tobe_paid_string),
			UserApplication.getInstance().getString(R.string.paided_string),
			UserApplication.getInstance().getString(R.string.advanceing_string),
			UserApplication.getInstance().getString(R.string.order_string),
			UserApplication.getInstance().getString(R.string.unsubscribing_string)
	};
	private int[] textColor = {0xFF000000, 0xFFFF0033, 0xFF8D919C, 0xFF8D919C,
			0xFF486CDC, 0xFF8D919C};
	private int[] bgColor = {0xFFFFFFFF, 0xFFFFEBEF, 0xFFF9F9F9, 0xFFF9F9F9,
			0xFFE9EEFF, 0xFFF9F9F9};

	public Integer getStat() {
		return stat;
	}

	public void setStat(Integer stat) {
		this.stat = stat;
	}

	@JSONField(deserialize = false,serialize=false)
	public int getStatDescBgCol(){
		// A stat outside 0 to 5 throws ArrayIndexOutOfBoundsException, and a null stat fails on
		// unboxing; the same holds for getStatDesc and getStatDescTextCol.
		return bgColor[stat];
	}

	@JSONField(deserialize = false,serialize=false)
	public String getStatDesc(){
		return statDesc[stat];
	}

	@JSONField(deserialize = false,serialize=false)
	public int getStatDescTextCol(){
		return textColor[stat];
	}
	
	//编辑
	private String disable = "0";
	//机票状态
	private int ticketStat = 0;
	// 多少晚
	@JSONField(deserialize = false,serialize=false)
	public int getNight() {
		// Adds 1 to TimeUtil.calendarDaysBetween for the parsed check-in and check-out dates; a
		// gap of 2 yields 3. Both dates come only from setCheckin and setCheckout.
		return (int) TimeUtil.calendarDaysBetween(checkInDate, checkOutDate) + 1;
	}

	// 总价
	private Float totalPrice = 0f;
	private int allRoomCount;
	public String getCheckin() {
		return checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	// 酒店房间
	private List<HotelRoom> room;

	@JSONField(serialize=false)
	public int getAllRoomCount() {
		return allRoomCount;
	}

	@JSONField(serialize=false)
	public Date getCheckInDate() {
		return checkInDate;
	}

	@JSONField(serialize=false)
	public Date getCheckOutDate() {
		return checkOutDate;
	}

	/**
	 * Parses disable with 0 as the fallback; the field defaults to "0".
	 */
	public int getDisable() { return ParseUtils.parseInt(disable, 0); }

	public String getId() {
		return id;
	}

	public String getLname() {
		return lname;
	}

	public String getName() {
		return name;
	}

	@JSONField(serialize=false)
	public Date getRealCheckOutDate() {
		return realCheckOutDate;
	}

	@JSONField(deserialize = false,serialize=false)
	public String getRealCheckOutDateStr() {
		// Creates a new formatter on each call. realCheckOutDate is set only by setCheckout, so
		// calling this before setCheckout passes null to format.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(realCheckOutDate);
	}

	@JSONField(serialize=false)
	public String getReplaced() {
		return replaced;
	}

	public List<HotelRoom> getRoom() {
		return room;
	}

	@JSONField(serialize=false)
	public int getRoomSize(){
		return room!=null?room.size():0;
	}

	@JSONField(serialize=false)
	public int getRouteIndex() {
		return routeIndex;
	}

	public Integer getStar() {
		return star;
	}

	@JSONField(deserialize = false,serialize=false)
	public int getStartIconRes() {
		int defaultIcon = STAR_ICONS[0];
		// For example, star 3 returns icon_hotel_star_3, while null, negative or 6-and-above
		// values return slot 0.
		if(star==null||star<0||star>=STAR_ICONS.length){
			return defaultIcon;
		}
		return STAR_ICONS[star];
	}

	@JSONField(serialize=false)
	public int getSubIndex() {
		return subIndex;
	}

	public int getTicketStat() {
		return ticketStat;
	}

	public Float getTotalPrice() {
		return totalPrice;
	}

	@JSONField(serialize=false)
	public boolean isEditable() {
		// 0可编辑, 1不可编辑
		return "0".equals(disable);
	}

	@JSONField(serialize=false)
	public boolean isReplaced() {
		// "1" means replaced; null or any other string reads as false.
		return "1".equals(replaced);
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
		this.checkInDate = DateUtils.parseDateWithPattern("yyyyMMdd", checkin);
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
		// Calendar.setTime below needs a non-null Date, so if this parse yields null the setter
		// throws before realCheckOutDate is set.
		this.checkOutDate = DateUtils.parseDateWithPattern("yyyyMMdd", checkout);
		// 实际离店时间(结束时间+1天)
		Calendar c = Calendar.getInstance();
		c.setTime(checkOutDate);
		c.add(Calendar.DATE, 1);
		this.realCheckOutDate = c.getTime();
	}

	public void setDisable(String disable) {
		this.disable = disable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReplaced(String replaced) {

		this.replaced=replaced;
	}

	/**
	 * Three setters write replaced: this boolean one is excluded from deserialization, and
	 * setReplacedAsString is bound to the JSON key "replaced". The boolean form stores "1" or "0",
	 * which is what isReplaced tests.
	 */
	@JSONField(deserialize=false)
	public void setReplaced(boolean isReplaced) {
		replaced = isReplaced ? "1" : "0";
	}

	@JSONField(name = "replaced")
	public void setReplacedAsString(String replaced){
		this.replaced=replaced;
	}

	public void setRoom(List<HotelRoom> room) {
		this.room = room;
		// Recomputes the total from scratch by summing each room's getNum. Rooms of 2 and 1 give
		// 3, and a null list gives 0.
		this.allRoomCount = 0;
		if (room != null) {
			for (HotelRoom hotelRoom : room) {
				allRoomCount += hotelRoom.getNum();
			}
		}
	}

	/**
	 * The JSON keys ridx and vidx fill routeIndex and subIndex on read; their getters are marked
	 * serialize=false, so they are not written back.
	 */
	@JSONField(name="ridx")
	public void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	@JSONField(name="vidx")
	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}

	public void setTicketStat(int ticketStat) {
		this.ticketStat = ticketStat;
	}

	public void setTotalPrice(Float totalPrice) {
		this.totalPrice = totalPrice;
	}

	// 开始入住时间
	private Date checkInDate;
	// 开始离店时间
	private Date checkOutDate;

	// 实际离店时间(结束时间+1)day
	private Date realCheckOutDate;

	// 哪天的哪个景点的哪个酒店
	private int routeIndex,subIndex;



}
