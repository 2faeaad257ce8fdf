/*
 * Abstract base for a bookable trip item that carries the fields every kind shares: code, company,
 * cost, duration, source, ordering keys and the replaced and disabled markers. Subclasses supply
 * the display text, icon, type flag, state and price through the abstract getters. fastjson
 * annotations bind the wire names dur, ridx, vidx, replace and disabled, and hide status, orderId
 * and tag, which are kept only in memory. Static helpers sum prices over a list, test a type
 * bitmask and render a colored status label.
 */
package com.brimelia.order.entry;

import android.text.Html;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 产品信息
 * 
 */
public abstract class Product implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String MODEL_BUS = "bus";
	public static final String MODEL_HOTEL = "hotel";
	public static final String MODEL_FLIGHT = "flight";
	public static final String MODEL_DRIVE = "driving";
	public static final String MODEL_TRAIN = "train";
	public static final String MODEL_SEABUS = "seabus";//轮渡
	public static final int STATUS_NOT_ORDER = 0;// 未预订
	public static final int STATUS_ORDERING = 1;// 预定中
	public static final int STATUS_ORDERED = 2;// 已预定

	/**
	 * Each type flag is a distinct bit, so several can be OR-ed into one support mask and tested
	 * with hasFlag.
	 */
	public static final int TYPE_FLAG_FLIGHT = 0x01;
	public static final int TYPE_FLAG_TRAIN = 0x02;
	public static final int TYPE_FLAG_DRIVE = 0x04;
	public static final int TYPE_FLAG_HOTEL = 0x08;
	public static final int TYPE_FLAG_BUS = 0x10;

	/**
	 * 判断supportFlag中是否包含fromFlag的类型
	 * 
	 * @param fromFlag
	 *            类型标识，请在{@link Product}中查看
	 * @return 是否包含该类型
	 */
	public static final boolean hasFlag(int supportFlag, int fromFlag) {
		// Example: supportFlag 0x05 (flight and drive) with fromFlag 0x04 gives 0x04 and returns
		// true, while fromFlag 0x02 gives 0 and returns false. If fromFlag holds several bits, one
		// shared bit is enough for true.
		return (supportFlag & fromFlag) != 0;
	}

	/**
	 * 获得产品列表，所有的价格总和
	 * 
	 * @param orderList
	 * @return 总价
	 */
	public static final int getTotal(List<Product> orderList) {
		// A null list yields 0. Each element's price comes from its subclass's getTotalPrice.
		int total = 0;
		if (orderList != null)
			for (Product order : orderList) {
				total += order.getTotalPrice();
			}
		return total;
	}

	/**
	 * 返回某一状态的介绍信息
	 * 
	 * @param status
	 *            状态（{@link #STATUS_NOT_ORDER}, {@link #STATUS_ORDERED},
	 *            {@link #STATUS_ORDERING}）
	 * @return 文字说明
	 */
	public static final CharSequence statDes(int status) {
		// Any status other than the three constants returns this plain default text with no HTML
		// styling.
		CharSequence se = "状态未知";
		switch (status) {
		case STATUS_NOT_ORDER:
			se = Html.fromHtml("<font color='#777777'>" + "未预订" + "</font>");
			break;
		case STATUS_ORDERED:
			se = Html.fromHtml("<font color='#7bc267'>" + "已预订" + "</font>");
			break;
		case STATUS_ORDERING:
			se = Html.fromHtml("<font color='#ff5252'>" + "预订中" + "</font>");
			break;
		}

		return se;
	}

	/** 产品类别标识 */
	private String cls;
	/** 产品编码 */
	private String code;
	/** 公司信息 */
	private String com;
	/** 原价 */
	private String cost;
	/** 产品持续时间 */
	private int dur;
	/** 产品源信息 */
	private String source;
	/** 状态(在代码中设置) */
	private int status;
	/** 订单号（在代码中设置) */
	private String orderId;

	/** 是否可编辑，"1"表示可编辑 */
	private String disabled;

	/** 是否被替换，"1"表示是 */
	private String replaced;

	/** 产品排序参数 */
	private int routeIndex;
	private int subIndex;

	/** 自定义扩展字段 */
	private Object tag;

	/**
	 * Returns true only when the disabled field holds exactly "1". Null or any other value gives
	 * false.
	 */
	@JSONField(serialize = false)
	public boolean isEditable() {
		return "1".equals(disabled);
	}

	@JSONField(serialize = false)
	public boolean isReplaced() {
		return "1".equals(replaced);
	}

	public String getCls() {
		return cls;
	}

	public String getCode() {
		return code;
	}

	public String getCom() {
		return com;
	}

	public String getCost() {
		return cost;
	}

	@JSONField(serialize = false)
	public int getDur() {
		return dur;
	}

	/**
	 * JSON output writes dur as text under the key "dur" because the int getter is hidden from
	 * serialization, while input still binds through setDur(int).
	 */
	@JSONField(name = "dur")
	public String getDurAsString() {
		return String.valueOf(dur);
	}

	public abstract String getItemDateDur();

	public abstract String getItemDateTitle();

	public abstract String getItemSummary();

	public abstract String getItemTitle();

	public abstract int getItemTypeIcon();

	@JSONField(serialize = false)
	public String getOrderId() {
		return orderId;
	}

	public abstract int getProductTypeFlag();

	/**
	 * ridx and vidx are the wire names of the two keys that the route comparators sort on.
	 */
	@JSONField(name = "ridx")
	public int getRouteIndex() {
		return routeIndex;
	}

	public String getSource() {
		return source;
	}

	public abstract int getStat();

	@JSONField(serialize = false)
	public int getStatus() {
		return status;
	}

	@JSONField(name = "vidx")
	public int getSubIndex() {
		return subIndex;
	}

	@JSONField(serialize = false)
	public Object getTag() {
		return tag;
	}

	public abstract int getTotalPrice();

	public void setCls(String cls) {
		this.cls = cls;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@JSONField(name = "disabled")
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}

	/**
	 * orderId, status and tag are skipped when reading JSON, and their getters are skipped when
	 * writing it, so they exist only while the object is in memory.
	 */
	@JSONField(deserialize = false)
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@JSONField(deserialize = false)
	public void setReplaced(boolean replaced) {
		// This setter and setReplacedAsString write the same string field, so isReplaced reads
		// whichever ran last. JSON input reaches the field only through the string form.
		this.replaced = replaced ? "1" : "0";
	}

	@JSONField(name = "replace")
	public void setReplacedAsString(String replaced) {
		this.replaced = replaced;
	}

	@JSONField(name = "ridx")
	public void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@JSONField(deserialize = false)
	public void setStatus(int status) {
		this.status = status;
	}

	@JSONField(name = "vidx")
	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}

	@JSONField(deserialize = false)
	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		// The text leaves out tag.
		return "Product [cls=" + cls + ", code=" + code + ", com=" + com + ", cost=" + cost + ", dur=" + dur
				+ ", source=" + source + ", status=" + status + ", orderId=" + orderId + ", disabled=" + disabled
				+ ", replaced=" + replaced + ", routeIndex=" + routeIndex + ", subIndex=" + subIndex + "]";
	}

}
