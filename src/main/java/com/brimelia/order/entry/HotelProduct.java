/*
 * Holds a hotel product for fastjson reading and writing and turns its raw strings into display
 * text and a price. setType splits a colon-separated type into room type and room count. setDate
 * parses a dash-separated yyyyMMdd range into start and end dates, and the display getters read
 * those derived fields. getTotalPrice multiplies room count, nightly cost and nights. Getters
 * marked serialize=false are computed values and are left out of JSON output.
 */
package com.brimelia.order.entry;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.FormatHelper;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class HotelProduct extends Product implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				name;
	private String						localName			= "";
	private String						icon;
	private int							star;
	private int							stat;
	private String						type;
	/**
	 * count
	 */
	private int							roomCount;
	/**
	 * night
	 */
	private int							night;
	private String						roomtype;
	private String						cid;
	private String				ID;
	private String[]			date_md;
	private String				num;
	private String				mode				= "hotel";
	private String				date;
	/**
	 * Derived from date by setDate and excluded from JSON both ways; it stays null until a
	 * two-part date string is set.
	 */
	@JSONField(serialize=false,deserialize=false)
	private Date				fDate;
	@JSONField(serialize=false,deserialize=false)
	private Date				eDate;
	private String 				city;

	public String getName() {
		return name;
	}

	/**
	 * The accessor annotations fix the JSON keys: "ID" here, "lname" for localName and "src" for
	 * icon.
	 */
	@JSONField(name = "ID")
	public String getID() {
		return ID;
	}

	@JSONField(name = "ID")
	public void setID(String iD) {
		ID = iD;
	}

	public String[] getDate_md() {
		return date_md;
	}

	public void setDate_md(String[] date_md) {
		this.date_md = date_md;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	@Override
	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		// type must be non-null or split throws. Example: "x:Deluxe:2" sets roomtype to "Deluxe"
		// and roomCount from "2". A single-part type leaves both unchanged, and a two-part type
		// changes only roomtype.
		String[] types = type.split(":");
		if (types.length >= 2) {
			roomtype = types[1];
		}
		if (types.length >= 3) {
			roomCount = FormatHelper.safeFormatIntenger(types[2], 1);
		}
	}


	/**
	 * Left out of serialised JSON; roomCount is instead rebuilt from type when setType runs.
	 */
	@JSONField(serialize=false)
	public int getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(int count) {
		this.roomCount = count;
	}

	public int getNight() {
		return night;
	}

	public void setNight(int night) {
		this.night = night;
	}

	public String getRoomtype() {
		return roomtype;
	}

	@JSONField(serialize=false)
	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
		
		// Only a non-empty value with exactly two dash-separated parts updates fDate and eDate;
		// any other value leaves their earlier values in place.
		if(!BrimeliaTextUtils.isEmpty(date)) {
			if(date.contains("-")) {
				String[] d = date.split("-");
				
				if(d.length == 2) {
					fDate = DateFormatUtil.parseDate("yyyyMMdd", d[0]);
					eDate = DateFormatUtil.parseDate("yyyyMMdd", d[1]);
				}
			}
		}
	}

	@Override
	public int getProductTypeFlag() {
		return TYPE_FLAG_HOTEL;
	}

    @JSONField(name = "lname")
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    @JSONField(name = "lname")
    public String getLocalName() {
		return localName;
	}


    @JSONField(name = "src")
    public String getIcon() {
		return icon;
	}

    @JSONField(name = "src")
    public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	@Override
	@JSONField(serialize=false)
	public String getItemTitle() {
		// This reads fDate, so it depends on setDate having parsed a two-part range. An empty name
		// adds nothing after the space.
		String dateString = DateFormatUtil.formatDate("MM月dd日", fDate);
		
		return dateString + " " + (TextUtils.isEmpty(name)?"":name);
	}

	@JSONField(serialize=false)
	public String getTitleForTicketInfo() {
		StringBuffer buffer = new StringBuffer();
		// A null city is appended as the text "null".
		buffer.append(city).append("  ").append(DateFormatUtil.formatDate("M月d日", fDate));
		
		return buffer.toString();
	}
	
	@Override
	@JSONField(serialize=false)
	public String getItemSummary() {
		return roomtype + " " + night + "晚";
	}

	@Override
	@JSONField(serialize=false)
	public int getItemTypeIcon() {
		
		return R.drawable.icon_hotel;
	}
	
	@Override
	@JSONField(serialize=false)
	public String getItemDateTitle() {
		// The date string is parsed again here rather than read from fDate and eDate. date must be
		// non-null, and anything but two parseable parts falls through to the fixed fallback text.
		String[] dates = date.split("-");
		SimpleDateFormat sm = new SimpleDateFormat("yyyyMMdd");
		
		SimpleDateFormat sm2 = new SimpleDateFormat("MM.dd");
		
		if(dates.length == 2) {
			Date sDate;
			try {
				sDate = sm.parse(dates[0]);
				Date eDate = sm.parse(dates[1]);
				
				dates[0] = DateFormatUtil.getDateNoZero(sm2.format(sDate));
				dates[1] = DateFormatUtil.getDateNoZero(sm2.format(eDate));
				
				return dates[0] + " - " + dates[1];
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return "wrong Date";
	}
	
	@Override
	@JSONField(serialize=false)
	public String getItemDateDur() {
		return "(共" + night + "晚)";
	}

	@Override
	@JSONField(serialize=false)
	public int getTotalPrice() {
		// The cost string is converted with 0 passed as the default. Example: roomCount 2, cost
		// "300" and night 3 give 2 × 300 × 3 = 1800.
		return roomCount * FormatHelper.safeFormatIntenger(getCost(), 0) * night;
	}

	@JSONField(serialize=false)
	public String getItemSummaryContent2(){
		boolean isBreadfastFree=false;
		StringBuffer buffer = new StringBuffer();
		if(!TextUtils.isEmpty(roomtype)){
			buffer.append(roomtype).append(" | ");
		}
		buffer.append(isBreadfastFree?"含早":"不含早");
		return buffer.toString();
	}
	@Override
	public String toString() {
		return "HotelProduct ["
				+ "name=" + name
				+ ", localName=" + localName
				+ ", icon=" + icon + ", star="
				+ star + ", stat=" + stat + ", type=" + type + ", roomCount="
				+ roomCount + ", night=" + night + ", roomtype=" + roomtype
				+ ", cid=" + cid + ", ID=" + ID + ", date_md="
				+ Arrays.toString(date_md) + ", num=" + num + ", mode=" + mode
				+ ", date=" + date + ", fDate=" + fDate + ", eDate=" + eDate
				+ ", city=" + city + "]";
	}



}
