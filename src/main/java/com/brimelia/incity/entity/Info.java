/*
 * Holds one entry of kind View, Food or Shop, made Serializable so the whole object can be passed
 * on. The int type field maps to the Type enum through valueType. getMinDur relies on that mapping
 * to pick a minimum duration: the first intensity entry's dur for View, and a fixed 3600 for Food
 * and Shop. Besides the response fields, checked and enable start as false and true.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 景点、美食、购物
 */
public class Info implements Serializable {

	public enum Type {
		/** 景点 **/
		View(1),
		/** 美食 **/
		Food(2),
		/** 购物 **/
		Shop(3);

		int value;

		/**
		 * Matches by a switch on the literal codes rather than on the stored value. Any code other
		 * than 1, 2 or 3, such as 0, yields null, so callers must check for null as getMinDur
		 * does.
		 */
		public static final Type valueType(int value) {
			Type type = null;
			switch (value) {
			case 1:
				type = View;
				break;
			case 2:
				type = Food;
				break;
			case 3:
				type = Shop;
				break;

			default:
				break;
			}
			return type;
		}

		private Type(int value) {
			this.value = value;
		}

		/**
		 * Returns the code from the constant's declaration, the inverse of valueType for 1 to 3.
		 */
		public int getValue() {
			return value;
		}
	}

	private static final long serialVersionUID = 1L;
	private String date;
	/** 名称 **/
	private String name;

	/** 本地名称 **/
	private String lname;
	/** 签标签 **/
	private String tag;
	/** Url **/
	private String url;
	/** 景点ID **/
	private String id;

	/** 1景点 2美食 3 购物 **/
	private int type;
	/** 强度数组 **/
	private java.util.ArrayList<Intensity> intensity;

	/*****************************以下为美食内容********************************/

	/** 位置坐标 **/
	private String poi;
	/** 推荐数目 **/
	private Integer rec_num;
	/** 评论数目 **/
	private Integer comm_num;
	/** 花费 **/
	private String cost;
	/** 推荐比例 **/
	private String rec_percent;
	/** 推荐信息 **/
	private String rec;

	/** 是否被筛选的 **/
	private Boolean checked = false;

	/** 是否被删除的 **/
	private Boolean enable = true;

	/** 上次选择日期 **/
	private String selected_date;

	public String getSelected_date() {
		return selected_date;
	}

	public void setSelected_date(String selected_date) {
		this.selected_date = selected_date;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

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

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<Intensity> getIntensity() {
		return intensity;
	}

	public void setIntensity(ArrayList<Intensity> intensity) {
		this.intensity = intensity;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public Integer getRec_num() {
		return rec_num;
	}

	public void setRec_num(Integer rec_num) {
		this.rec_num = rec_num;
	}

	public Integer getComm_num() {
		return comm_num;
	}

	public void setComm_num(Integer comm_num) {
		this.comm_num = comm_num;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getRec_percent() {
		return rec_percent;
	}

	public void setRec_percent(String rec_percent) {
		this.rec_percent = rec_percent;
	}

	public String getRec() {
		return rec;
	}

	public void setRec(String rec) {
		this.rec = rec;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	/**
	 * Compares the raw int, so it also works for codes outside Type: with type 7, isSameType(7) is
	 * true.
	 */
	public boolean isSameType(int type) {
		return this.type == type;
	}

	/**
	 * 返回类型最小游览时间
	 */
	public int getMinDur() {
		int dur = 0;
		Type t = Type.valueType(type);
		// Unknown codes, including 0 from an unset int field, return 0 without reading intensity.
		if (t == null) {
			return dur;
		}
		switch (t) {
		case View:
			// A null or empty list, or a null first item, leaves dur at 0. Only the first item
			// counts, so durs of 1800 and 5400 yield 1800.
			if (intensity != null && !intensity.isEmpty()) {
				Intensity item = intensity.get(0);
				if (item != null) {
					dur = item.getDur();
				}
			}
			break;

		case Shop:
		case Food:

			// Food and Shop ignore intensity and always get 3600.
			dur = 3600;
			break;
		default:
			break;
		}

		return dur;
	}

}
