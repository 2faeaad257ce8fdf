/*
 * Holds one recommended hotel room offer as a fastjson bean, with most fields stored and returned
 * as given. Setting change_ticket also parses it as a JSON array into FormatChangeInfo entries and
 * may set tagInfo; those two derived fields are skipped by fastjson in both directions. The four
 * is_* getters report the string "NULL" as "NO". getTotalPrice and getShowTotalPrice scale price
 * by nights and rooms relative to the offer's own days_count and room_count.
 */
package com.brimelia.verification.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommdRoom implements Serializable {
	private static final long serialVersionUID = 1L;
	private String change_ticket;
	private String city;
	private String currency;
	private int days_count;
	private String has_breakfast;
	private String hotel_name;
	private String hotel_name_en;
	/**
	 * Rebuilt from scratch on every setChange_ticket call; fastjson neither reads nor writes it,
	 * and the getter is also marked not to serialize.
	 */
	@JSONField(deserialize = false, serialize = false)
	private List<FormatChangeInfo> formatChangeInfos = new ArrayList<FormatChangeInfo>();
	private String is_break_free;
	private String is_cancel_free;
	private String is_extrabed;
	private String is_extrabed_free;
	private String md5;
	private String norm_ch_room_type;
	private int occu;
	private int ori_price;
	private String payment;
	private int price;
	private int rest_count;
	private int room_count;
	private String roomtype;
	private String service;
	private String source;
	private String source_name;
	private String sourceid;
	/**
	 * Set by setChange_ticket only when a reserve tag is present, or directly by setTagInfo;
	 * skipped by fastjson both ways.
	 */
	@JSONField(deserialize = false, serialize = false)
	private String tagInfo;
	private int tax;
	private String tel;
	private int verify_type;
	private boolean isAnim = false;
	/**
	 * Stored as given and separate from change_ticket; setting it parses nothing.
	 */
	private String changeInfo;

	public String getChangeInfo() {
		return changeInfo;
	}

	public String getChange_ticket() {
		return change_ticket;
	}

	public String getCity() {
		return city;
	}

	public String getCurrency() {
		return currency;
	}

	public int getDays_count() {
		return days_count;
	}

	@JSONField(serialize = false)
	public List<FormatChangeInfo> getFormatChangeInfos() {
		return formatChangeInfos;
	}

	public String getHas_breakfast() {
		return has_breakfast;
	}

	public String getHotel_name() {
		return hotel_name;
	}

	public String getHotel_name_en() {
		return hotel_name_en;
	}

	public String getIs_break_free() {
		// Only the literal string "NULL" becomes "NO"; a real null and every other value come back
		// unchanged, and the three getters below follow the same rule.
		return "NULL".equals(is_break_free) ? "NO" : is_break_free;
	}

	public String getIs_cancel_free() {
		return "NULL".equals(is_cancel_free) ? "NO" : is_cancel_free;
	}

	public String getIs_extrabed() {
		return "NULL".equals(is_extrabed) ? "NO" : is_extrabed;
	}

	public String getIs_extrabed_free() {
		return "NULL".equals(is_extrabed_free) ? "NO" : is_extrabed_free;
	}

	public String getMd5() {
		return md5;
	}

	public String getNorm_ch_room_type() {
		return norm_ch_room_type;
	}

	public int getOccu() {
		return occu;
	}

	public int getOri_price() {
		return ori_price;
	}

	public String getPayment() {
		return payment;
	}

	public int getPrice() {
		return price;
	}

	public int getRest_count() {
		return rest_count;
	}

	public int getRoom_count() {
		return room_count;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public String getService() {
		return service;
	}

	public String getSource() {
		return source;
	}

	public String getSource_name() {
		return source_name;
	}

	public String getSourceid() {
		return sourceid;
	}

	public String getTagInfo() {
		return tagInfo;
	}

	public int getTax() {
		return tax;
	}

	public String getTel() {
		return tel;
	}

	public int getVerify_type() {
		return verify_type;
	}

	@JSONField(serialize = false)
	public boolean isAnim() {
		return isAnim;
	}

	@JSONField(deserialize = false)
	public void setAnim(boolean isAnim) {
		this.isAnim = isAnim;
	}

	public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}

	/**
	 * Clears the list before parsing so a repeated call does not pile up entries; when parseArray
	 * yields null the list stays empty and the raw string is still kept.
	 */
	public void setChange_ticket(String change_ticket) {
		this.change_ticket = change_ticket;
		formatChangeInfos.clear();
		JSONArray array = JSONArray.parseArray(change_ticket);
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				// Each array element is cast to JSONObject, and each key's value must be a JSON
				// array for getJSONArray below.
				JSONObject object = (JSONObject) array.get(i);
				for (String key : object.keySet()) {
					// When both reserve keys appear, the last one visited sets the label; tagInfo
					// is never cleared, so a later change_ticket with neither key keeps the
					// earlier label.
					if (FormatChangeInfo.tag_res_change.equals(key) || FormatChangeInfo.tag_res_free.equals(key)) {
						tagInfo = FormatChangeInfo.tagMap.get(key);
					}

					JSONArray jsonArray = object.getJSONArray(key);
					// Starting from "" means an empty array gives an empty detail; parts are
					// joined with no separator.
					String detail = "";
					for (int k = 0; k < jsonArray.size(); k++) {
						detail += jsonArray.getString(k);
					}
					// Example: [{"return_change_free":["a","b"]},{"reserve_charge":["c"]}] yields
					// (return_change_free, "ab") and (reserve_charge, "c"), and tagInfo becomes
					// "立即付款".
					formatChangeInfos.add(new FormatChangeInfo(key, detail));
				}
			}
		}
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDays_count(int days_count) {
		this.days_count = days_count;
	}

	public void setHas_breakfast(String has_breakfast) {
		this.has_breakfast = has_breakfast;
	}

	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}

	public void setHotel_name_en(String hotel_name_en) {
		this.hotel_name_en = hotel_name_en;
	}

	public void setIs_break_free(String is_break_free) {
		this.is_break_free = is_break_free;
	}

	public void setIs_cancel_free(String is_cancel_free) {
		this.is_cancel_free = is_cancel_free;
	}

	public void setIs_extrabed(String is_extrabed) {
		this.is_extrabed = is_extrabed;
	}

	public void setIs_extrabed_free(String is_extrabed_free) {
		this.is_extrabed_free = is_extrabed_free;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setNorm_ch_room_type(String norm_ch_room_type) {
		this.norm_ch_room_type = norm_ch_room_type;
	}

	public void setOccu(int occu) {
		this.occu = occu;
	}

	public void setOri_price(int ori_price) {
		this.ori_price = ori_price;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRest_count(int rest_count) {
		this.rest_count = rest_count;
	}

	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}

	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSource_name(String source_name) {
		this.source_name = source_name;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public void setTagInfo(String tagInfo) {
		this.tagInfo = tagInfo;
	}

	public void setTax(int tax) {
		this.tax = tax;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setVerify_type(int verify_type) {
		this.verify_type = verify_type;
	}

	@Override
	public String toString() {
		return "RecommdRoom [city=" + city + ", currency=" + currency + ", has_breakfast=" + has_breakfast
				+ ", hotel_name=" + hotel_name + ", hotel_name_en=" + hotel_name_en + ", is_break_free="
				+ is_break_free + ", is_cancel_free=" + is_cancel_free + ", md5=" + md5 + ", occu=" + occu
				+ ", ori_price=" + ori_price + ", payment=" + payment + ", price=" + price + ", rest_count="
				+ rest_count + ", room_count=" + room_count + ", roomtype=" + roomtype + ", source=" + source
				+ ", sourceid=" + sourceid + ", tax=" + tax + "]";
	}

	/** 渠道图标（show_source） */
	private String showSource;

	public String getShowSource() {
		return showSource;
	}

	public void setShowSource(String showSource) {
		this.showSource = showSource;
	}

	/** 含税总价：price is the total for room_count rooms over days_count nights */
	public int getTotalPrice() {
		// With the offer's own counts the scaling factor cancels, so for ordinary values this
		// returns price unchanged; fastjson also writes it out as totalPrice since it is a getter.
		return getShowTotalPrice(days_count, room_count);
	}

	/** 含税总价 for the given nights and rooms, scaled from this room's own total */
	public int getShowTotalPrice(int days, int rooms) {
		// A zero or negative stored count gives back the unscaled price, which also keeps the
		// division below from dividing by zero.
		if (days_count <= 0 || room_count <= 0) {
			return price;
		}
		// Multiplies before dividing in int arithmetic: price 600 for 2 nights and 1 room asked
		// for 3 nights and 2 rooms gives 600*3*2/2 = 1800, while price 100 for 3 nights asked for
		// 1 night and 1 room gives 100/3 = 33, truncated.
		return price * days * rooms / (days_count * room_count);
	}
}
