/*
 * Builds the trip-planning request sent as a query parameter: departure and destination codes and
 * names, party size, rooms, departure date and duration, an ordered or unordered stop list and
 * preferences. The constructor fills defaults, including a departure date 15 days ahead and both
 * names from an app string resource. The departure date is sent as yyyyMMdd under the name
 * deptDate and read back through the String setter; the end date is never sent but derived from
 * fromDate and dur. setTravelDate and updateDestByPlanedTravel rewrite stop data from chosen dates
 * or from a planned route.
 */
package com.brimelia.travel.entity;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.global.UserPreference;
import com.brimelia.uitls.TextHelper;
import com.brimelia.uitls.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@BrimeliaApi(type = "c001", tokenType = TokenType.USER)
public class TripPlan extends QueryParam implements Cloneable {
	/**
	 * 排序
	 */
	public static final int ORDER = 1;
	public static final int DISORDER = 0;

	/**
	 * 出发城市
	 */
	private String from;
	/**
	 * 目的地（国家或城市）
	 */
	private String to;
	/**
	 * 大人
	 */
	private Integer adults;

	/**
	 * Held in memory only: the getter is not serialized and the setter is skipped on
	 * deserialization.
	 */
	private Date back;
	/**
	 * 出发时间
	 */
	private Date fromDate;
	/**
	 * 结束时间，用以界面显示
	 */
	@JSONField(serialize = false, deserialize = false)
	private Date toDate;
	/**
	 * 持续时间
	 */
	private Integer dur;
	/**
	 * 要去的景点
	 */
	private List<Dest> dest;
	/**
	 * 排序标识<br/>
	 * 0乱序 1排序
	 */
	private Integer order;
	/**
	 * 行程id
	 */
	private String tid;
	/**
	 * 偏好设定
	 */
	private UserPreference prefer;
	
	/**
	 * setOrder(boolean) keeps it opposite to order, 0 when ordered and 1 when unordered;
	 * setOrder(Integer) and revOrder leave it as it is.
	 */
	private int mode;
	
	private int preVerify;
	/**
	 * 房间数
	 */
	private int rooms;
	/**
	 * 出发城市的名称
	 */
	private String fromName;
	/**
	 * 目的地的名称
	 */
	private String toName;

	public TripPlan() {
		order = DISORDER;
		from = "20001";
		to = "20001";
		// Holds the current moment until getToDate recomputes it; getShowDestDateForPlan and
		// getToDateForPlan read the field directly and show today until then.
		toDate = new Date();
		tid = "";
		rooms = 1;
		preVerify = 1;// 默认预校验
		adults = 2;
		dur = 2;
		dest = new ArrayList<>();
		prefer = new UserPreference();

		mode = 0;

		// Must run before anything reads fromDate, such as getToDate or the date formatters.
		initDate();

		// Both names start from the same string resource, which needs the UserApplication
		// instance.
		fromName = UserApplication.getInstance().getString(R.string.departure_city_default);
		toName = UserApplication.getInstance().getString(R.string.departure_city_default);
	}

	/**
	 * 把dest加入list
	 * 
	 * @param dest
	 * @return
	 */
	@JSONField(serialize = false, deserialize = false)
	public boolean addDest(Dest dest) {
		// Appends without a duplicate check and always returns true.
		this.dest.add(dest);
		return true;
	}

	@Override
	public TripPlan clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the copy shares dest, prefer and the Date
		// objects with the original; changing the copy's dest list changes both.
		return (TripPlan) super.clone();
	}

	/**
	 * @return the adults
	 */
	public Integer getAdults() {
		return adults;
	}

	/**
	 * @return the back
	 */
	@JSONField(serialize = false)
	public Date getBack() {
		return back;
	}

	/**
	 * @return the dest
	 */
	public List<Dest> getDest() {
		return dest;
	}

	/**
	 * @return the dur
	 */
	public Integer getDur() {
		return dur;
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @return the fromDate
	 */
	@JSONField(serialize = false)
	public Date getFromDate() {
		return fromDate;
	}

	/**
	 * @return the fromDate
	 */
	@JSONField(name = "deptDate")
	public String getFromDateForPlan() {
		return DateUtils.formatDate("yyyyMMdd", fromDate);
	}

	/**
	 * @return the fromName
	 */
	public String getFromName() {
		return fromName;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * @return the order
	 */
	public Integer getOrder() {
		return order;
	}

	public int getPreVerify() {
		return preVerify;
	}

	/**
	 * @return the prefer
	 */
	public UserPreference getPrefer() {
		return prefer;
	}

	@JSONField(serialize = false)
	public HashMap<String, String> getPreferStatisc() {
		// Flattens prefer into string values keyed by section prefix (p_ global, h_ hotel, f_
		// flight, t_ train), with list values joined by "|"; prefer and each of its sections must
		// be non-null.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("p_prefer", String.valueOf(prefer.getGlobal().getPrefer()));
		map.put("p_mode", TextHelper.join("|", prefer.getGlobal().getMode()));
		map.put("p_transit", String.valueOf(prefer.getGlobal().getTransit()));

		map.put("h_prefer", String.valueOf(prefer.getHotel().getPrefer()));
		map.put("h_star", TextHelper.joinIntegers("|", prefer.getHotel().getStar()));
		map.put("h_detail", TextHelper.joinIntegers("|", prefer.getHotel().getAddition()));
		map.put("h_brand", TextHelper.join("|", prefer.getHotel().getBrand()));
		map.put("h_facilities", TextHelper.join("|", prefer.getHotel().getFacilities()));
		map.put("f_com", TextHelper.join("|", prefer.getFlight().getCom()));
		map.put("f_black", TextHelper.join("|", prefer.getFlight().getBlack()));
		map.put("f_type", TextHelper.joinIntegers("|", prefer.getFlight().getType()));
		map.put("f_class", TextHelper.joinIntegers("|", prefer.getFlight().getClassType()));
		map.put("f_time", TextHelper.joinIntegers("|", prefer.getFlight().getTime()));
		map.put("t_class", TextHelper.joinIntegers("|", prefer.getTrain().getClassType()));
		map.put("t_time", TextHelper.joinIntegers("|", prefer.getTrain().getTime()));
		return map;
	}

	public int getRooms() {
		return rooms;
	}

	@JSONField(serialize = false)
	public List<Dest> getSelectedDest() {
		List<Dest> _selected;
		// A new list with every stop in current order; callers can reorder it without changing
		// dest, though the Dest objects are shared.
		_selected = new ArrayList<Dest>();
		for (Dest dest : this.dest) {
			_selected.add(dest);
		}
		return _selected;
	}

	/**
	 * 出发日期，用以界面显示
	 *
	 * @return
	 */
	@JSONField(serialize = false, deserialize = false)
	public String getShowDeptDateForPlan() {
		return DateUtils.formatDate("M.d", fromDate);
	}

	/**
	 * 结束日期，用以界面显示
	 *
	 * @return
	 */
	@JSONField(serialize = false, deserialize = false)
	public String getShowDestDateForPlan() {
		return DateUtils.formatDate("M.d", toDate);
	}

	/**
	 * @return the tid
	 */
	public String getTid() {
		return tid;
	}

	/**
	 * @return the to
	 */
	public String getTo() {
		return to;
	}

	/**
	 * @return the toDate
	 */
	@JSONField(serialize = false, deserialize = false)
	public Date getToDate() {
		Calendar calAny = Calendar.getInstance(Locale.CHINA);
		calAny.setTime(fromDate);
		// Inclusive end date: dur 3 from day 1 adds 2 days and gives day 3. The result is also
		// stored in toDate for the formatters that read the field.
		calAny.add(Calendar.DATE, dur - 1);
		toDate = calAny.getTime();
		return toDate;
	}

	/**
	 * 出发日期后第6天的日期
	 */
	@JSONField(serialize = false, deserialize = false)
	public Date getToDateAfter7() {
		Calendar calAny = Calendar.getInstance(Locale.CHINA);
		calAny.setTime(fromDate);
		// Adding 6 makes a 7-day span counting the departure day itself.
		calAny.add(Calendar.DATE, 6);
		return calAny.getTime();
	}

	@JSONField(serialize = false, deserialize = false)
	public String getToDateForPlan() {
		return DateUtils.formatDate("yyyyMMdd", toDate);
	}

	/**
	 * @return the toName
	 */
	public String getToName() {
		return toName;
	}

	/**
	 * 初始化日期，生成15天后的日期
	 */
	@JSONField(serialize = false, deserialize = false)
	public void initDate() {
		Calendar calAny = Calendar.getInstance();
		calAny.setTime(new Date());
		// Keeps the current time of day, so fromDate is not at midnight.
		calAny.add(Calendar.DATE, 15);
		fromDate = calAny.getTime();
	}

	/**
	 * 反转排序
	 */
	@JSONField(serialize = false, deserialize = false)
	public void revOrder() {
		// Any value other than ORDER becomes ORDER; mode is not updated here.
		if (order == ORDER) {
			order = DISORDER;
		} else {
			order = ORDER;
		}
	}

	/**
	 * @param adults
	 *            the adults to set
	 */
	public void setAdults(Integer adults) {
		this.adults = adults;
	}

	/**
	 * @param back
	 *            the back to set
	 */
	@JSONField(deserialize = false)
	public void setBack(Date back) {
		this.back = back;
	}

	/**
	 * @param dest
	 *            the dest to set
	 */
	public void setDest(List<Dest> dest) {
		this.dest = dest;
	}

	/**
	 * @param dur
	 *            the dur to set
	 */
	public void setDur(Integer dur) {
		this.dur = dur;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * @param dateStr
	 *            the fromDate to set, as yyyyMMdd
	 */
	@JSONField(name = "deptDate")
	public void setFromDate(String dateStr) {
		// Reads the yyyyMMdd text sent under deptDate, the same form getFromDateForPlan writes.
		fromDate = DateUtils.parseDateWithPattern("yyyyMMdd", dateStr);
	}

	/**
	 * @param fromDate
	 *            the fromDate to set
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @param fromName
	 *            the fromName to set
	 */
	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(Integer order) {
		this.order = order;
	}

	@JSONField(deserialize = false, serialize = false)
	public void setOrder(boolean isSequence) {

		if (isSequence) {
			order = ORDER;
			mode = 0;
		} else {
			order = DISORDER;
			mode = 1;
		}
	}

	public void setPreVerify(int preVerify) {
		this.preVerify = preVerify;
	}

	/**
	 * @param prefer
	 *            the prefer to set
	 */
	public void setPrefer(UserPreference prefer) {
		this.prefer = prefer;
	}

	public void setRooms(int rooms) {
		this.rooms = rooms;
	}

	/**
	 * @param tid
	 *            the tid to set
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * @param to
	 *            the to to set
	 */
	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * @param toName
	 *            the toName to set
	 */
	public void setToName(String toName) {
		this.toName = toName;
	}

	/**
	 * 设置行程日期，包括开始时间，持续时间
	 *
	 * @param from
	 * @param to
	 */
	@JSONField(deserialize = false, serialize = false)
	public void setTravelDate(Date from, Date to) {

		fromDate = from;
		// Adds 1 so both end days count: if the two dates are 2 calendar days apart, dur is 3.
		dur = (int) TimeUtil.calendarDaysBetween(from, to) + 1;

		// Runs on each call, so per-stop durations set before a date change are not kept.
		for (Dest desc : dest) {
			desc.setDur(-1);
		}
	}

	/**
	 * 移动
	 *
	 * @param from
	 * @param to
	 */
	@JSONField(serialize = false, deserialize = false)
	public void swap(int from, int to) {
		// The insert index applies to the list after removal: swap(0, 2) on [A, B, C] gives [B, C,
		// A]. Both indexes must be valid, or the List call throws.
		dest.add(to, dest.remove(from));
	}

	/**
	 * 根据已经规划的line来更新地点列表。不会更新行程天数
	 *
	 * @param route
	 */
	@JSONField(serialize = false, deserialize = false)
	public void updateDestByPlanedTravel(List<Route> route) {

		// Replaces every stop, not only changed ones; dur and the dates stay as they are.
		dest.clear();
		// Skips the first and last route entries, so 4 route entries yield 2 stops and 2 or fewer
		// leave dest empty.
		for (int i = 1; i < route.size() - 1; i++) {
			dest.add(new Dest(route.get(i).getCid(), route.get(i).getPlan(), route.get(i).getCname()));
		}
	}
}
