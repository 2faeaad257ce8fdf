/*
 * Serializable transport leg of a route: a priced list of RouteTrafficTicket objects, each split
 * into RouteTrafficSection segments, handled by fastjson. The first and last city and time getters
 * go from the first ticket's first section to its departure node, or from the last ticket's last
 * section to its arrival node. stat selects a label and two colors from parallel arrays, while
 * disable and replaced are string flags read by isEditable and isReplaced. routeIndex and subIndex
 * are read from the JSON keys ridx and vidx but are not written back.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.io.Serializable;
import java.util.List;

public class RouteTraffic implements Serializable {

	private static final long serialVersionUID = 1L;

	// 机票id
	private String id;
	// 机票总意费用
	private Float price;
	private String priceTag;
	//交通方式id
	private String seatTypeId;
	private  String replaced;
	// 机票总飞行时长
	private int dur;
	// 机票详情
	private List<RouteTrafficTicket> tickets;
	private float score;
	// 交通状态
	private int stat;
	/**
	 * Labels are fetched from UserApplication when each instance is built; this array and the two
	 * color arrays are parallel by stat index 0 to 5.
	 */
	private String[] statDesc = {
			UserApplication.getInstance().getString(R.string.unorder_string),
			UserApplication.getInstance().getString(R.string.tobe_paid_string),
			UserApplication.getInstance().getString(R.string.paided_string),
			UserApplication.getInstance().getString(R.string.advanceing_string),
			UserApplication.getInstance().getString(R.string.order_string),
			UserApplication.getInstance().getString(R.string.unsubscribing_string) };
	private int[] textColor = {0xFF000000, 0xFFFF0033, 0xFF8D919C, 0xFF8D919C,
			0xFF486CDC, 0xFF8D919C};
	private int[] bgColor = {0xFFFFFFFF, 0xFFFFEBEF, 0xFFF9F9F9, 0xFFF9F9F9,
			0xFFE9EEFF, 0xFFF9F9F9};
	private String disable = "0";
	private int ticketStat = 0;

	public String getDisable() {
		return disable;
	}

	public int getDur() {
		return dur;
	}

	/**
	 * Only null lists are guarded. An empty tickets or section list makes get(0) throw
	 * IndexOutOfBoundsException, and a null ticket or dept node throws NullPointerException;
	 * getFirstDeptTime behaves the same way.
	 */
	public String getFirstDeptCityName() {
		if (tickets != null) {
			List<RouteTrafficSection> firstSections = tickets.get(0).getSection();
			if (firstSections != null) {
				RouteTrafficSection firstSection = firstSections.get(0);
				if(firstSection!=null){
					return firstSection.getDept().getCity();
				}
			}
		}
		return null;
	}
	
	public String getFirstDeptTime() {
		if (tickets != null) {
			List<RouteTrafficSection> firstSections = tickets.get(0).getSection();
			if (firstSections != null) {
				RouteTrafficSection firstSection = firstSections.get(0);
				if(firstSection!=null){
					return firstSection.getDept().getTime();
				}
			}
		}
		return null;
	}

	public String getId() {
		return id;
	}

	public String getLastDestCityName() {
		if (tickets != null) {
			// On an empty list, size()-1 is -1 and get throws. The lastSection null check only
			// covers a null element; getLastDestTime behaves the same way.
			List<RouteTrafficSection> lastSections = tickets.get(tickets.size()-1).getSection();
			if (lastSections != null) {
				RouteTrafficSection lastSection = lastSections.get(lastSections.size()-1);
				if(lastSection!=null){
					return lastSection.getDest().getCity();
				}

			}
		}
		return null;
	}
	
	public String getLastDestTime() {
		if (tickets != null) {
			List<RouteTrafficSection> lastSections = tickets.get(tickets.size()-1).getSection();
			if (lastSections != null) {
				RouteTrafficSection lastSection = lastSections.get(lastSections.size()-1);
				if(lastSection!=null){
					return lastSection.getDest().getTime();
				}
				
			}
		}
		return null;
	}

	public Float getPrice() {
		return price;
	}

	public String getPriceTag() {
		return priceTag;
	}

	@JSONField(name = "replaced")
	public String getReplaced() {
		return replaced;
	}

	@JSONField(serialize=false)
	public int getRouteIndex() {
		return routeIndex;
	}

	public float getScore() {
		return score;
	}

	public int getStat() {
		return stat;
	}

	@JSONField(deserialize = false,serialize=false)
	public String getStatDesc(){
		// stat is an int defaulting to 0, so an unset instance shows the first label; values
		// outside 0 to 5 throw ArrayIndexOutOfBoundsException here and in the two color getters.
		return statDesc[stat];
	}

	@JSONField(deserialize = false,serialize=false)
	public int getStatDescBgCol(){
		return bgColor[stat];
	}

	@JSONField(deserialize = false,serialize=false)
	public int getStatDescTextCol(){
		return textColor[stat];
	}
	
	/**
	 * Both this getter and getSeattypeId return seatTypeId; only the annotated one carries the
	 * seat_type_id key, which setSeatTypeId also reads.
	 */
	public String getSeatTypeId() {
		return seatTypeId;
	}

	@JSONField(name = "seat_type_id")
	public String getSeattypeId() {
		return seatTypeId;
	}

	@JSONField(serialize=false)
	public int getSubIndex() {
		return subIndex;
	}

	public int getTicketStat(){
		return  ticketStat;
	}

	public List<RouteTrafficTicket> getTickets() {
		return tickets;
	}

	@JSONField(serialize=false)
	public boolean isEditable(){
		return "0".equals(disable);
	}

	@JSONField(serialize=false)
	public boolean isReplaced(){
		return "1".equals(replaced);
	}

	/**
	 * True exactly when stat is 0, the index of the first status label.
	 */
	public boolean isUnSchedule() {
		return stat == 0;
	}

	public void setDisable(String disable) {
		this.disable = disable;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setPriceTag(String priceTag) {
		this.priceTag = priceTag;
	}

	public void setReplaced(String replaced) {
		this.replaced = replaced;
	}

	/**
	 * Stores "1" or "0" so isReplaced can test the string form; excluded from deserialization, so
	 * JSON input goes through setReplacedAsString.
	 */
	@JSONField(deserialize=false)
	public void setReplaced(boolean isReplaced) {
		replaced = isReplaced ? "1" : "0";
	}

	@JSONField(name="replaced")
	public void setReplacedAsString(String replaced){
		this.replaced=replaced;
	}

	@JSONField(name="ridx")
	public void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
	}

	public void setScore(float score) {
		this.score = score;
	}

	@JSONField(name = "seat_type_id")
	public void setSeatTypeId(String seatTypeId) {
		this.seatTypeId = seatTypeId;
	}

	@JSONField(name="vidx")
	public void setSubIndex(int subIndex) {
		this.subIndex = subIndex;
	}

	public void setStat(int stat) { this.stat = stat; }

	public void setTicketStat(int ticketStat){ this.ticketStat = ticketStat; }

	public void setTickets(List<RouteTrafficTicket> tickets) {
		this.tickets = tickets;
	}

	// 哪天的哪个景点
	private int routeIndex;
	private int subIndex;

}
