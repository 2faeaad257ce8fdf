/*
 * Request parameters for a hotel list page, written to and read from JSON by fastjson. tid, ridx,
 * page, adults, utime, coord, needRec, the filter flag and the filter object appear in the JSON.
 * checkin, checkout, cityname, night and uid are excluded from output and not filled from input,
 * so they exist only on the Java object. The constructor fills the core fields, and setOtherParms
 * later adds coord and the filter together.
 */
package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotelListQuery implements Serializable{
	private static final long serialVersionUID = 1L;

	private String tid;
	private int ridx;
	private int page;
	private String checkin;
	private String checkout;
	private int adults;
	private int night;
	private String utime;
	private String coord;
	private int hasFilter;
	/**
	 * Initialised here and again in the constructor, so the filter is non-null from the start
	 * until a setter stores null.
	 */
	private HotelFilter	hotelFilter=new HotelFilter();
	private String	uid;
	private String	cityname;
	private int	needRec;

	public HotelListQuery(String tid, int ridx, int adults, String checkin,
						  String checkout, String cityname, int night, String utime) {
		super();
		this.tid = tid;
		this.ridx = ridx;
		this.adults = adults;
		this.checkin = checkin;
		this.checkout = checkout;
		this.cityname = cityname;
		this.night = night;
		this.utime = utime;
		// A new query starts with hasFilter 0 and an empty HotelFilter; page and needRec stay 0,
		// and coord and uid stay null, until their setters run.
		hasFilter=0;
		hotelFilter=new HotelFilter();
	}

	public int getAdults(){
		return adults;
	}

	@JSONField(serialize=false)
	public String getCheckin(){
		return checkin;
	}

	@JSONField(serialize=false)
	public String getCheckout(){
		return checkout;
	}

	@JSONField(serialize=false)
	public String getCityname(){
		return cityname;
	}

	public String getCoord() {
		return coord;
	}

	/**
	 * Written and read under the JSON key needFilter rather than hasFilter; setHasFilter uses the
	 * same name, so both directions match.
	 */
	@JSONField(name="needFilter")
	public int getHasFilter(){
		return hasFilter;
	}

	/**
	 * Mapped to the JSON key filter, matching the name on setHotelFilter.
	 */
	@JSONField(name="filter")
	public HotelFilter getHotelFilter(){
		return hotelFilter;
	}

	public int getNeedRec() {
		return needRec;
	}

	@JSONField(serialize=false)
	public int getNight(){
		return night;
	}

	public int getPage() {
		return page;
	}

	public int getRidx() {
		return ridx;
	}

	public String getTid() {
		return tid;
	}

	/**
	 * @function getUid
	 * @return the uid
	 */
	@JSONField(serialize=false)
	public String getUid() {
		return uid;
	}

	public String getUtime(){
		return utime;
	}

	/**
	 * @function setAdults
	 * @param adults
	 *            the adults to set
	 */
	public void setAdults(int adults) {
		this.adults = adults;
	}

	@JSONField(deserialize=false)
	public void setCheckin(String checkin){
		this.checkin=checkin;
	}

	@JSONField(deserialize=false)
	public void setCheckout(String checkout){
		this.checkout=checkout;
	}

	@JSONField(deserialize=false)
	public void setCityname(String cityname){
		this.cityname=cityname;
	}

	/**
	 * @function setCoord
	 * @param coord
	 *            the coord to set
	 */
	public void setCoord(String coord) {
		this.coord = coord;
	}

	@JSONField(name="needFilter")
	public void setHasFilter(int hasFilter){
		this.hasFilter=hasFilter;
	}

	@JSONField(name="filter")
	public void setHotelFilter(HotelFilter hotelFilter){
		this.hotelFilter=hotelFilter;
	}

	/**
	 * @function setNeedRec
	 * @param needRec
	 *            the needRec to set
	 */
	public void setNeedRec(int needRec) {
		this.needRec = needRec;
	}

	@JSONField(deserialize=false)
	public void setNight(int night){
		this.night=night;
	}

	/**
	 * 设置其他参数
	 * @function setOtherParms
	 * @param coord
	 * @param hotelFilter
	 */
	public void setOtherParms(String coord,HotelFilter hotelFilter){
		// Replaces coord and hotelFilter in one call; a null hotelFilter is stored as given, after
		// which getHotelFilter returns null.
		this.coord=coord;
		this.hotelFilter=hotelFilter;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRidx(int ridx) {
		this.ridx = ridx;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * @function setUid
	 * @param uid
	 *            the uid to set
	 */
	@JSONField(deserialize=false)
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUtime(String utime){
		this.utime=utime;
	}

}
