/*
 * Holds one hotel's detail in a shape fastjson can bind: names, star rating, coordinates, address,
 * images, comment, recommended rooms, night count, summary and a raw vid object. Every field is a
 * plain bean property. getMapRoute is the one derived member: it builds a MapRoute marker from
 * name, coord and addr and is left out of JSON output. toString lists every stored field, so the
 * result can be logged as one line.
 */
package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.telneza.webmap.MapRoute;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailResult implements Serializable {
	private static final long			serialVersionUID	= 1L;
	private String id;
	private String name;//英文名称
	private String lname;//当地语名称
	private int star;
	private HotelBrimeliaSay brimeliaSay;//智能美记
	private String coord;
	private String addr;
	private String introduction;
	private ArrayList<String> img;
	private String imgPrefix;
	private String imgSuffix;
	private HotelDetailComment comment;
	private ArrayList<HotelRoom> recRoom;//房间选择数组
	private int night;//入住天数
	private HotelDetailSummary summary;
	/**
	 * Kept as a raw fastjson JSONObject rather than a typed class, so its keys are not checked
	 * during binding and whoever reads it must look up each key by name.
	 */
	private JSONObject vid;

	public String getAddr() {
		return addr;
	}

	public HotelDetailComment getComment() {
		return comment;
	}

	public String getCoord() {
		return coord;
	}

	public String getId() {
		return id;
	}

	public ArrayList<String> getImg() {
		return img;
	}

	public String getImgPrefix() {
		return imgPrefix;
	}

	public String getImgSuffix() {
		return imgSuffix;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getLname() {
		return lname;
	}

	/**
	 * Marked serialize=false so fastjson does not write a mapRoute property when this object is
	 * turned into JSON; the value is computed on each call and never stored.
	 */
	@JSONField(serialize = false)
	public MapRoute getMapRoute(){
		// Builds a new MapRoute on every call with idx 0, the name as title, coord as location and
		// the address wrapped in a small font tag as the description; a null addr becomes the text
		// "null" through string concatenation.
		MapRoute mapRoute=new MapRoute();
		mapRoute.setIdx(0);
		mapRoute.setName(name);
		mapRoute.setLocation(coord);
		mapRoute.setDes("<font size=\"1\">"+addr+"<font>");
		mapRoute.setViewType(4);
		return mapRoute;
	}

	public HotelBrimeliaSay getBrimeliaSay() {
		return brimeliaSay;
	}

	public String getName() {
		return name;
	}

	public int getNight() {
		return night;
	}

	public ArrayList<HotelRoom> getRecRoom() {
		return recRoom;
	}

	public int getStar() {
		return star;
	}

	public HotelDetailSummary getSummary() {
		return summary;
	}

	public JSONObject getVid() {
		return vid;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setComment(HotelDetailComment comment) {
		this.comment = comment;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(ArrayList<String> img) {
		this.img = img;
	}

	public void setImgPrefix(String imgPrefix) {
		this.imgPrefix = imgPrefix;
	}

	public void setImgSuffix(String imgSuffix) {
		this.imgSuffix = imgSuffix;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setBrimeliaSay(HotelBrimeliaSay brimeliaSay) {
		this.brimeliaSay = brimeliaSay;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNight(int night) {
		this.night = night;
	}

	public void setRecRoom(ArrayList<HotelRoom> recRoom) {
		this.recRoom = recRoom;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setSummary(HotelDetailSummary summary) {
		this.summary = summary;
	}

	public void setVid(JSONObject vid) {
		this.vid = vid;
	}

	@Override
	public String toString() {
		// Nested objects and lists are printed through their own toString, so long img or recRoom
		// lists make this string long.
		return "HotelDetailResult{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", lname='" + lname + '\'' +
				", star=" + star +
				", brimeliaSay=" + brimeliaSay +
				", coord='" + coord + '\'' +
				", addr='" + addr + '\'' +
				", introduction='" + introduction + '\'' +
				", img=" + img +
				", imgPrefix='" + imgPrefix + '\'' +
				", imgSuffix='" + imgSuffix + '\'' +
				", comment=" + comment +
				", recRoom=" + recRoom +
				", night=" + night +
				", summary=" + summary +
				", vid=" + vid +
				'}';
	}
}
