/*
 * Holds one offer from a booking channel as a serializable bean that fastjson maps to and from
 * JSON, with subclasses adding fields per travel type. SOURCE_CLASS_MAP, one shared instance,
 * gives the subclass to use for a type key such as "train". Three properties use JSON keys that
 * differ from their names, and status is kept out of JSON in both directions, so it only carries a
 * value set in code.
 */
package com.brimelia.order.sourceentry;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

/**
 * 超级
 * 
 */
public class Source implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every caller shares this instance through the static field and the getter below; it is a
	 * plain HashMap, so entries added or removed anywhere are seen everywhere.
	 */
	public static final Map<String, Class<? extends Source>> SOURCE_CLASS_MAP = new SourceClassMap();

	public static Map<String, Class<? extends Source>> getSourceClassMap() {
		return SOURCE_CLASS_MAP;
	}

	/** note 信息 */
	private String changeInfo;

	/** md5 唯一编号 */
	private String md5;

	/** name 名字 */
	private String name;

	/** 价格 */
	private String price;

	/** 货币唯一标识 */
	private String priceCode;

	/** 渠道 */
	private String source;

	/** 剩余票数 */
	private String restCount;

	/** 内部属性 */
	private int status;

	/** 电话 */
	private String tel;

	public String getChangeInfo() {
		return changeInfo;
	}

	public String getMd5() {
		return md5;
	}

	@JSONField(name = "source_name")
	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	@JSONField(name = "price_code")
	public String getPriceCode() {
		return priceCode;
	}

	@JSONField(name = "restTicket")
	public String getRestCount() {
		return restCount;
	}

	public String getSource() {
		return source;
	}

	/**
	 * With serialize off here and deserialize off on the setter, status never appears in JSON
	 * output and is never filled from input; it stays 0 until setStatus is called.
	 */
	@JSONField(serialize = false)
	public int getStatus() {
		return status;
	}

	public String getTel() {
		return tel;
	}

	public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@JSONField(name = "source_name")
	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@JSONField(name = "price_code")
	public void setPriceCode(String priceCode) {
		this.priceCode = priceCode;
	}

	@JSONField(name = "restTicket")
	public void setRestCount(String restCount) {
		this.restCount = restCount;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@JSONField(deserialize = false)
	public void setStatus(int status) {
		this.status = status;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	@Override
	public String toString() {
		// Leaves out status, showSource and com.
		return "Source [md5=" + md5 + ", source=" + source + ", name=" + name + ", tel=" + tel
				+ ", changeInfo=" + changeInfo + ", price=" + price + ", priceCode=" + priceCode
				+ ", restCount=" + restCount + "]";
	}

	/** 渠道图标 */
	private String showSource;

	/** 航空公司 / 承运方 */
	private String com;

	public String getShowSource() {
		return showSource;
	}

	public void setShowSource(String showSource) {
		this.showSource = showSource;
	}

	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}
}
