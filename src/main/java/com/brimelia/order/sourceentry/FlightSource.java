/*
 * Carries one flight's booking data as a Source subtype. Paired JSONField names map snake_case
 * keys such as cabin_cn, flight_no, stopcity and stoptime onto camelCase properties. The derived
 * getters work from two pipe-separated strings. getItemChnageType counts the parts of
 * stopoverCity, getItemChangeCity_Dur uses that result to build the layover text, and
 * getItemDateTitle and getItemDateDur use the first and last stopoverTime entries. Both strings
 * must be set before any derived getter runs, or the split throws NullPointerException.
 */
package com.brimelia.order.sourceentry;

import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.uitls.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlightSource extends Source {

	private static final long serialVersionUID = 1L;
	private String deptCode;
	private String destCode;
	private String cabin;
	private String verifyType;
	private String size;
	private String stopoverCity;
	private String stopoverCityCode;
	private String stopoverAirportName;
	private String stopoverTime;
	private String dursub;
	private String flightno;

	boolean testData = true;

	/**
	 * Each getter and setter pair carries the same name, so reading and writing use one JSON key.
	 * cabin_cn here matches the field name BusSource uses.
	 */
	@JSONField(name = "cabin_cn")
	public String getCabin() {
		return cabin;
	}

	@JSONField(name = "dept_ccode")
	public String getDeptCode() {
		return deptCode;
	}

	@JSONField(name = "dest_ccode")
	public String getDestCode() {
		return destCode;
	}

	@JSONField(name = "dur_sub")
	public String getDursub() {
		return dursub;
	}

	@JSONField(name = "flight_no")
	public String getFlightno() {
		return flightno;
	}

	/**
	 * 中转城市及停留时长；经停时为空串，类型未知时为null
	 * 
	 * @return
	 */
	@JSONField(serialize = false)
	public String getItemChangeCity_Dur() {
		// The pipe is escaped because split takes a regex. Only the first city is used, and only
		// in the transfer case.
		String[] tempStopoverCities = stopoverCity.split("\\|");
		String strret_Change = "";
		if (getItemChnageType() == 0) {// 经停
			strret_Change = "";
		} else if (getItemChnageType() == 1) {// 中转
			String[] tempStopoverTimes = stopoverTime.split("\\|");
			// The transfer case requires at least three stoptime entries, with entries 1 and 2
			// each containing "_". Each is split into a date part, which goes through
			// convertCompactToDashed, and a time part, which gets a leading space and ":00". The
			// pieces then rejoin as one date-time string per end of the layover.
			String[] tempDepts = tempStopoverTimes[1].split("_");
			String[] tempDests = tempStopoverTimes[2].split("_");
			tempDepts[0] = DateUtils.convertCompactToDashed(tempDepts[0]);
			tempDepts[1] = " " + tempDepts[1] + ":00";
			tempDests[0] = DateUtils.convertCompactToDashed(tempDests[0]);
			tempDests[1] = " " + tempDests[1] + ":00";
			// Element 0 of the result is printed as hours and element 1 as minutes.
			String[] layover = DateUtils.getHourMinuteDifference(tempDepts[0] + tempDepts[1], tempDests[0] + tempDests[1]);

			strret_Change = tempStopoverCities[0] + " 停留时长" + layover[0] + "h" + layover[1] + "min";
		} else {
			// Returning null rather than "" lets callers tell an unrecognized layout from a plain
			// stopover.
			strret_Change = null;
		}
		return strret_Change;
	}

	/**
	 * 0 经停，1 中转，其他 -1
	 * 
	 * @return
	 */
	@JSONField(serialize = false)
	public int getItemChnageType() {
		// Example: "A|B" splits into 2 parts and returns 0; "A|B|C|D" splits into 4 and returns 1;
		// "A" gives 1 part and returns -1. split drops trailing empty strings, so "A|" also gives
		// 1 part.
		String[] newStopoverCity = stopoverCity.split("\\|");
		if (newStopoverCity.length == 2)
			return 0;
		if (newStopoverCity.length == 4)
			return 1;
		return -1;
	}

	/**
	 * 首末时间点之间的时长，带括号
	 * 
	 * @return
	 */
	@JSONField(serialize = false)
	public String getItemDateDur() {
		String[] tempDate_String = stopoverTime.split("\\|");
		// With fewer than two entries there is no span to measure, so the result is an empty
		// string.
		if (tempDate_String.length >= 2) {
			return "(" + TimeUtil.toTimeSpan(TimeUtil.diffDates(DateUtils.parseDate(tempDate_String[0]), DateUtils.parseDate(tempDate_String[tempDate_String.length - 1]))) + ")";
		}
		return "";
	}

	/**
	 * 首末时间点组成的日期时间标题
	 */
	@JSONField(serialize = false)
	public String getItemDateTitle() {
		// Every entry is parsed, but only the first and last are formatted.
		String[] tempDate_String = stopoverTime.split("\\|");
		Date[] tempDate = new Date[tempDate_String.length];
		for (int i = 0; i < tempDate_String.length; i++) {
			tempDate[i] = DateUtils.parseDate(tempDate_String[i]);
		}

		final StringBuffer dateString = new StringBuffer();
		if (tempDate.length >= 2) {
			Date d1 = tempDate[0];
			Date d2 = tempDate[tempDate.length - 1];
			// The month.day text of both ends decides the layout. The same day gives "MM.dd HH:mm
			// - HH:mm"; otherwise the end date is repeated, as in "MM.dd HH:mm - MM.dd HH:mm".
			// With fewer than two entries an empty string goes to stripLeadingZero.
			String ds1 = new SimpleDateFormat("MM.dd").format(d1);
			String ds2 = new SimpleDateFormat("MM.dd").format(d2);
			dateString.append(new SimpleDateFormat("MM.dd HH:mm").format(d1));
			dateString.append(ds1.equals(ds2) ? new SimpleDateFormat(" - HH:mm").format(d2) : new SimpleDateFormat(
					" - MM.dd HH:mm").format(d2));
		}

		return DateUtils.stripLeadingZero(dateString.toString());
	}

	@JSONField(name = "size")
	public String getSize() {
		return size;
	}

	@JSONField(name = "stopname")
	public String getStopoverAirportName() {
		return stopoverAirportName;
	}

	@JSONField(name = "stopcity")
	public String getStopoverCity() {
		return stopoverCity;
	}

	@JSONField(name = "stopid")
	public String getStopoverCityCode() {
		return stopoverCityCode;
	}

	@JSONField(name = "stoptime")
	public String getStopoverTime() {
		return stopoverTime;
	}

	@JSONField(name = "verify_type")
	public String getVerifyType() {
		return verifyType;
	}

	@JSONField(name = "cabin_cn")
	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	@JSONField(name = "dept_ccode")
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	@JSONField(name = "dest_ccode")
	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}

	@JSONField(name = "dur_sub")
	public void setDursub(String dursub) {
		this.dursub = dursub;
	}

	@JSONField(name = "flight_no")
	public void setFlightno(String flightno) {
		this.flightno = flightno;
	}

	@JSONField(name = "size")
	public void setSize(String size) {
		this.size = size;
	}

	@JSONField(name = "stopname")
	public void setStopoverAirportName(String stopoverAirportName) {
		this.stopoverAirportName = stopoverAirportName;
	}

	@JSONField(name = "stopcity")
	public void setStopoverCity(String stopoverCity) {
		this.stopoverCity = stopoverCity;
	}

	@JSONField(name = "stopid")
	public void setStopoverCityCode(String stopoverCityCode) {
		this.stopoverCityCode = stopoverCityCode;
	}

	@JSONField(name = "stoptime")
	public void setStopoverTime(String stopoverTime) {
		this.stopoverTime = stopoverTime;
	}

	@JSONField(name = "verify_type")
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

	@Override
	public String toString() {
		// The output starts with super.toString() followed directly by deptCode. It omits
		// verifyType, dursub and flightno.
		return "FlightSource [" + super.toString() + "deptCode=" + deptCode + ", destCode=" + destCode + ", cabin=" + cabin + ", size=" + size + ", stopoverCity=" + stopoverCity
		        + ", stopoverCityCode=" + stopoverCityCode + ", stopoverAirportName=" + stopoverAirportName + ", stopoverTime=" + stopoverTime + "]";
	}

}
