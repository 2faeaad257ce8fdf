package com.brimelia.route.hotel.entity;

import com.brimelia.uitls.TimeUtil;

import java.io.Serializable;

/**
 * Hotel Query Object
 */
public class HotelQuery implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * type and dev are fixed on every query. They are exposed through getters, so they are sent
	 * with each serialized request.
	 */
	private final int type = 5003;
	private final int dev = 2;
	private String cityid;
	private String checkin;
	private String checkout;
	private Integer maxp; // 最高价格
	private Integer minp; // 最低价格
	private Integer st; // 搜索类型
	private String kw; // 搜索的关键字
	private String services; // 服务
	private String stars; // 星级
	private String views; // 景点
	private String fixHid;
	private Integer adults;
	private Integer child;
	/**
	 * Boxed, so it stays null until setPageid is called.
	 */
	private Integer pageid;

	/**
	 * @return the adults
	 */
	public Integer getAdults() {
		return adults;
	}

	/**
	 * @return the checkin
	 */
	public String getCheckin() {
		return checkin;
	}

	/**
	 * @return the checkout
	 */
	public String getCheckout() {
		return checkout;
	}

	/**
	 * @return the child
	 */
	public Integer getChild() {
		return child;
	}

	/**
	 * @return the cityid
	 */
	public String getCityid() {
		return cityid;
	}

	public Integer getDev() {
		return dev;
	}

	public String getFixHid() {
		return fixHid;
	}

	/**
	 * @return the kw
	 */
	public String getKw() {
		return kw;
	}

	/**
	 * @return the maxp
	 */
	public Integer getMaxp() {
		return maxp;
	}

	/**
	 * @return the minp
	 */
	public Integer getMinp() {
		return minp;
	}

	/**
	 * 查询天数通过入住离店时间
	 */
	public int getNight() {
		// Reads checkin and checkout as yyyyMMdd and adds one to the days of the returned span.
		// Both fields must be set in that format first.
		return (int) TimeUtil.parseTimeSpan(checkin, checkout,
				"yyyyMMdd").days + 1;
	}

	/**
	 * @return the pageid
	 */
	public Integer getPageid() {
		// Null until setPageid is called, like the other unset fields.
		return pageid;
	}

	/**
	 * @return the services
	 */
	public String getServices() {
		return services;
	}

	/**
	 * @return the st
	 */
	public Integer getSt() {
		return st;
	}

	/**
	 * @return the stars
	 */
	public String getStars() {
		return stars;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	public String getViews() {
		return views;
	}

	/**
	 * @param adults
	 *            the adults to set
	 */
	public void setAdults(Integer adults) {
		this.adults = adults;
	}

	/**
	 * @param checkin
	 *            the checkin to set
	 */
	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	/**
	 * @param checkout
	 *            the checkout to set
	 */
	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	/**
	 * @param child
	 *            the child to set
	 */
	public void setChild(Integer child) {
		this.child = child;
	}

	/**
	 * @param cityid
	 *            the cityid to set
	 */
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setFixHid(String fixHid) {
		this.fixHid = fixHid;
	}

	/**
	 * @param kw
	 *            the kw to set
	 */
	public void setKw(String kw) {
		this.kw = kw;
	}

	/**
	 * @param maxp
	 *            the maxp to set
	 */
	public void setMaxp(Integer maxp) {
		this.maxp = maxp;
	}

	/**
	 * @param minp
	 *            the minp to set
	 */
	public void setMinp(Integer minp) {
		this.minp = minp;
	}

	/**
	 * @param pageid
	 *            the pageid to set
	 */
	public void setPageid(int pageid) {
		this.pageid = pageid;
	}

	/**
	 * @param services
	 *            the services to set
	 */
	public void setServices(String services) {
		this.services = services;
	}

	/**
	 * @param st
	 *            the st to set
	 */
	public void setSt(Integer st) {
		this.st = st;
	}

	/**
	 * @param stars
	 *            the stars to set
	 */
	public void setStars(String stars) {
		this.stars = stars;
	}

	public void setViews(String views) {
		this.views = views;
	}
}
