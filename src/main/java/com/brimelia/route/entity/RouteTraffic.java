/*
 * Holds one traffic leg of a route as a fastjson bean, with its mode, carrier, class, train or
 * flight codes, times and places. Several setters take "_"-joined strings and split them into
 * derived fields. Pairs such as from_to become from and to, and multi-leg values (code, com, cls,
 * type) become arrays. setCode also sets listSize, the leg count, which the get…List methods use
 * to pad or trim every array to one length, so setCode must run before those getters are read.
 * Derived getters carry serialize=false, so JSON output holds only the joined strings and the
 * renamed fields.
 */
package com.brimelia.route.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.util.Date;

public class RouteTraffic implements Serializable {
	private static final long serialVersionUID = 1L;

	private int num = 1;// 多车次，则有多个车次
	private String mode;// 交通方式
	private String com_2;// 交通公司
	private String cls;// 舱位种类（如; 商务舱，飞机是有，但是车次 就没有了）
	private String from_to_cid; // 出发目的地城市
	private String disabled = "0";// 0 可编辑 ，1 不可编辑

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getFrom_to_cid() {
		return from_to_cid;
	}

	/**
	 * The value must contain "_": "A_B" gives fromCid "A" and toCid "B", and any part after a
	 * second "_" is ignored. Null leaves the earlier fromCid and toCid as they were.
	 */
	public void setFrom_to_cid(String from_to_cid) {
		this.from_to_cid = from_to_cid;
		if (null != from_to_cid) {
			fromCid = from_to_cid.split("_")[0];
			toCid = from_to_cid.split("_")[1];
		}
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCls() {
		return cls;
	}

	/**
	 * Splits into one class per leg, e.g. "F_Y" gives clsList {"F","Y"}; getClsList later fits it
	 * to listSize, which only setCode changes.
	 */
	public void setCls(String cls) {
		this.cls = cls;
		if (null != cls) {
			clsList = cls.split("_");
		}
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getFrom_to_city() {
		return from_to_city;
	}

	/**
	 * Same split as setFrom_to_cid, filling fromCity and toCity from a value that must contain
	 * "_".
	 */
	public void setFrom_to_city(String from_to_city) {
		this.from_to_city = from_to_city;
		if (null != from_to_city) {
			fromCity = from_to_city.split("_")[0];
			toCity = from_to_city.split("_")[1];
		}
	}

	private String md5;// 出行 md5
	private String from_to_city;// 出发目的地城市
	private Integer stat;
	private String seatTypeId;

	public Integer getStat() {
		return stat;
	}

	public void setStat(Integer stat) {
		this.stat = stat;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getType() {
		return type;
	}

	/**
	 * Splits per leg like setCls; getTypeList fits typeList to listSize.
	 */
	public void setType(String type) {
		this.type = type;
		if (null != type) {
			typeList = type.split("_");
		}
	}

	private String type;// 飞机/汽车/火车 具体类型
	private int cost;// 花费
	/**
	 * fastjson never sets this field from input; only setFrom_to fills it.
	 */
	@JSONField(deserialize = false)
	private String from = "";// 出发地
	private String to = "";// 目的地
	private String from_to;// 出发地+目的地
	private String fromName = "";// 出发地名字
	private String toName = "";// 目的点名字
	private String fromCity = "";// 出发地城市
	private String toCity = "";// 目的点城市
	private String source;// 交通来源
	private String fromCid = "";// 出发点城市
	private String toCid = "";// 目的点城市
	private String code;// 车次
	private String stime;// 交通开始时间
	private String etime;// 交通结束时间
	/**
	 * Parsed from stime by setStime and kept out of JSON in both directions; eDate works the same
	 * way with etime.
	 */
	@JSONField(deserialize = false, serialize = false)
	private Date sDate;// 交通开始时间
	@JSONField(deserialize = false, serialize = false)
	private Date eDate;// 交通结束时间
	private String from_to_name;// 出发地+目的点名字
	private String stoptime;
	private int dur;// 交通持续时间

	@JSONField(deserialize = false, serialize = false)
	public int getListSize() {
		return listSize;
	}

	private String[] comList;// 多车次
	private String[] codeList;// 多车次
	private String[] clsList;// 多车次
	private String[] typeList;// 多车次
	/**
	 * Leg count shared by all the get…List methods; stays 1 until setCode receives a non-null
	 * value.
	 */
	private int listSize = 1;

	@JSONField(deserialize = false, serialize = false)
	public String getComAt(int index) {
		String result = "";
		try {
			result = comList[index];
		} catch (Exception e) {
		}
		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getCodeAt(int index) {
		String result = "";
		try {
			result = codeList[index];
		} catch (Exception e) {
		}
		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getClsAt(int index) {
		String result = "";
		try {
			result = clsList[index];
		} catch (Exception e) {
		}
		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getTypeAt(int index) {
		String result = "";
		try {
			result = typeList[index];
		} catch (Exception e) {
		}
		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getFrom() {
		return from;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getTo() {
		return to;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getFromName() {
		return fromName;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getToName() {
		return toName;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getFromCity() {
		return fromCity;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getToCity() {
		return toCity;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getFromCid() {
		return fromCid;
	}

	@JSONField(deserialize = false, serialize = false)
	public String getToCid() {
		return toCid;
	}

	@JSONField(deserialize = false, serialize = false)
	public String[] getComList() {
		// If comList has more entries than listSize, the extra entries are dropped. Fewer entries
		// are padded with "", so "A" with listSize 2 gives {"A",""}.
		String[] result = new String[listSize];
		int length = 0;
		if (null != comList) {
			length = Math.min(comList.length, listSize);
		}
		int i;
		for (i = 0; i < length; i++) {
			result[i] = comList[i];
		}
		for (i = length; i < listSize; i++) {
			result[i] = "";
		}

		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String[] getCodeList() {
		String[] result = new String[listSize];
		int length = 0;
		if (null != codeList) {
			length = codeList.length;
		}
		int i;
		for (i = 0; i < length; i++) {
			result[i] = codeList[i];
		}
		for (i = length; i < listSize; i++) {
			result[i] = "";
		}
		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String[] getClsList() {
		String[] result = new String[listSize];
		int length = 0;
		if (null != clsList) {
			length = Math.min(clsList.length, listSize);
		}
		int i;
		for (i = 0; i < length; i++) {
			result[i] = clsList[i];
		}
		for (i = length; i < listSize; i++) {
			result[i] = "";
		}
		return result;
	}

	@JSONField(deserialize = false, serialize = false)
	public String[] getTypeList() {
		String[] result = new String[listSize];
		int length = 0;
		if (null != typeList) {
			length = Math.min(typeList.length, listSize);
		}
		int i;
		for (i = 0; i < length; i++) {
			result[i] = typeList[i];
		}
		for (i = length; i < listSize; i++) {
			result[i] = "";
		}
		return result;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Counts legs by scanning every "_" rather than using codeList.length, so empty trailing parts
	 * still count: "A__" gives listSize 3. Null leaves codeList and listSize unchanged.
	 */
	public void setCode(String code) {
		this.code = code;
		if (null != code) {
			codeList = code.split("_");
			listSize = 1;
			for (int i = 0; i < code.length(); i++) {
				if (code.charAt(i) == '_') {
					listSize++;
				}
			}
		}
	}

	public String getStime() {
		return stime;
	}

	/**
	 * Expects stime in the form yyyyMMdd_HH:mm; sDate is re-parsed on each call, so setting stime
	 * again also changes getsDate.
	 */
	public void setStime(String stime) {
		this.stime = stime;
		sDate = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", stime);
	}

	public String getCom() {
		return com_2;
	}

	/**
	 * The JSON property is "com" through getCom/setCom although the field is com_2; the value is
	 * split per leg like code.
	 */
	public void setCom(String com1) {
		this.com_2 = com1;
		if (null != com1) {
			comList = com1.split("_");
		}
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
		eDate = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", etime);
	}

	@JSONField(deserialize = false, serialize = false)
	public Date getsDate() {
		return sDate;
	}

	@JSONField(deserialize = false, serialize = false)
	public Date geteDate() {
		return eDate;
	}

	public String getFrom_to_name() {
		return from_to_name;
	}

	/**
	 * Same split as setFrom_to_cid, filling fromName and toName; the value must contain "_".
	 */
	public void setFrom_to_name(String from_to_name) {
		this.from_to_name = from_to_name;
		if (null != from_to_name) {
			fromName = from_to_name.split("_")[0];
			toName = from_to_name.split("_")[1];
		}
	}

	public int getDur() {
		return dur;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	/**
	 * Getter and setter both map to "seat_type_id", so the JSON key does not follow the getter's
	 * own name.
	 */
	@JSONField(name = "seat_type_id")
	public String getSeattypeId() {
		return seatTypeId;
	}

	@JSONField(name = "seat_type_id")
	public void setSeatTypeId(String seattypeId) {
		this.seatTypeId = seattypeId;
	}

	/**
	 * disabled has no getter and is read only through isEditable, which is kept out of JSON
	 * output.
	 */
	@JSONField(name = "disabled")
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	// 只有 disabled 为 "0" 的出行允许编辑
	@JSONField(serialize = false)
	public boolean isEditable() {
		return "0".equals(disabled);
	}

	/**
	 * Excluded from deserialization so that an incoming "replaced" always goes to
	 * setReplacedAsString; code can still call this to store "1" or "0".
	 */
	@JSONField(deserialize = false)
	public void setReplaced(boolean replaced) {
		this.replaced = replaced ? "1" : "0";
	}

	@JSONField(name = "replaced")
	public void setReplacedAsString(String replaced) {
		this.replaced = replaced;
	}

	/**
	 * Only "1" counts as replaced; null, "0" or any other string reads as false.
	 */
	@JSONField(serialize = false)
	public boolean isReplaced() {
		return "1".equals(replaced);
	}

	public String getFrom_to() {
		return from_to;
	}

	/**
	 * The value must contain "_"; the part before it becomes from and the next part becomes to.
	 */
	public void setFrom_to(String from_to) {
		this.from_to = from_to;
		if (null != from_to) {
			from = from_to.split("_")[0];
			to = from_to.split("_")[1];
		}
	}

	@JSONField(name = "replaced")
	public String getReplaced() {
		return replaced;
	}

	private String replaced;// 1为true 0 为false

	/**
	 * ridx and vidx are read from JSON into routeIndex and subIndex, but their getters are marked
	 * serialize=false, so neither is written back out.
	 */
	@JSONField(name = "ridx")
	public void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
	}

	@JSONField(serialize = false)
	public int getRouteIndex() {
		return routeIndex;
	}

	@JSONField(name = "vidx")
	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}

	@JSONField(serialize = false)
	public int getSubIndex() {
		return subIndex;
	}

	private int routeIndex;
	private int subIndex;

	public String getStoptime() {
		return stoptime;
	}

	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RouteTraffic [");
		builder.append("mode=");
		builder.append(mode);
		builder.append(", type=");
		builder.append(type);
		builder.append(", cost=");
		builder.append(cost);
		builder.append(", from_to=");
		builder.append(from_to);
		builder.append(", source=");
		builder.append(source);
		builder.append(", code=");
		builder.append(code);
		builder.append(", stime=");
		builder.append(stime);
		builder.append(", com=");
		builder.append(com_2);
		builder.append(", etime=");
		builder.append(etime);
		builder.append(", from_to_name=");
		builder.append(from_to_name);
		builder.append(", stoptime=");
		builder.append(stoptime);
		builder.append(", dur=");
		builder.append(dur);
		builder.append(", md5=");
		builder.append(md5);
		builder.append(", from_to_city=");
		builder.append(from_to_city);
		builder.append(", stat=");
		builder.append(stat);
		builder.append(", cls=");
		builder.append(cls);
		builder.append(", from_to_cid=");
		builder.append(from_to_cid);
		builder.append(", num=");
		builder.append(num);
		builder.append(", disabled=");
		builder.append(disabled);
		builder.append(", replaced=");
		builder.append(replaced);
		builder.append(", routeIndex=");
		builder.append(routeIndex);
		builder.append(", subIndex=");
		builder.append(subIndex);
		builder.append("]");
		return builder.toString();
	}

}
