/*
 * Holds a generated trip plan: the ordered route of stops, its summary, score, preference, drive
 * data and integer flags, mostly through plain accessors. Derived views are built from the route
 * list on demand: map markers for the intermediate stops, a cached city list in another Route
 * type, and a check that every stop is booked; these getters are kept out of JSON output.
 * isNeedSave compares savedUtiem with utime, so savedUtiem must be set to the current utime after
 * a save for it to report false.
 */
package com.brimelia.travel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.Memo;
import com.brimelia.global.Route;
import com.brimelia.global.RouteDrive;
import com.brimelia.global.Summary;
import com.brimelia.global.UserPreference;
import com.brimelia.map.DayTextFormatter;
import com.brimelia.uitls.TextHelper;
import com.telneza.webmap.MapRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成路线后的返回结果。
 */
public class ReceiveTripplan implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tid;// 主键。根据该tid可以从服务器上查询line的详细信息
	private String utime;
	private List<Route> route = new ArrayList<Route>();
	/**
	 * Cache filled by getCityRoute; transient, so Java serialization drops it and the next call
	 * rebuilds it. setRoute does not clear it, so a list built before a setRoute call stays in
	 * place.
	 */
	private transient List<com.brimelia.route.entity.Route> cityRoute;
	private Long candidateAll;
	private Long candidateCal;
	private Summary summary;

	private RouteDrive drive;

	private int score;
	private UserPreference prefer;

	private String ssid;

	private Memo memo = new Memo();

	private int needChooseHotel = 1;

	/**
	 * Update time of the last save; isNeedSave compares it with utime.
	 */
	private String savedUtiem;
	
	private int canBuy = 1;
	private int canModify = 1;
	
	public int getCanBuy() {
		return canBuy;
	}

	public int getCanModify() {
		return canModify;
	}

	public Long getCandidateAll() {
		return candidateAll;
	}

	public Long getCandidateCal() {
		return candidateCal;
	}

	public RouteDrive getDrive() {
		return drive;
	}

	@JSONField(serialize = false)
	public List<MapRoute> getMapRoutes() {
		List<MapRoute> returnList = new ArrayList<MapRoute>();
		if (route != null) {
			// Indexes are assigned before trimming, so the first kept marker has idx 1.
			int i = 0;
			for (Route r : route) {
				MapRoute tmp = new MapRoute();
				tmp.setIdx(i);
				tmp.setName(r.getCname());
				tmp.setLocation(r.getCoord());
				// A zero dayCount falls back to the plan value with a 天 suffix, e.g. plan 3 gives
				// "3天"; any other count goes through DayTextFormatter.
				if (r.getDayCount() == 0) {
					tmp.setDes(r.getPlan() + "天");
				} else {
					tmp.setDes(DayTextFormatter.formatDays(r.getDayCount()));
				}

				i++;
				returnList.add(tmp);
			}
		}
		// 如果地图线路数>2，需要去除首尾
		if (returnList.size() > 2) {
			// With 4 stops, markers idx 1 and 2 remain; with 2 or fewer, all are kept.
			returnList.remove(0);
			returnList.remove(returnList.size() - 1);
		}
		return returnList;
	}

	public Memo getMemo() {
		return memo;
	}

	/**
	 * @return 1需要，0不需要
	 */
	public int getNeedChooseHotel() {
		return needChooseHotel;
	}

	public UserPreference getPrefer() {
		return prefer;
	}

	/**
	 * The cities in the older route form that the older trip-detail screen
	 * (RouteTravelDetailActivity) shows, edits and saves; made from route when first asked.
	 */
	@JSONField(serialize = false)
	public List<com.brimelia.route.entity.Route> getCityRoute() {
		if (cityRoute == null) {
			// The adult count comes from the summary and defaults to 1 when the summary or its
			// adults value is null.
			cityRoute = com.brimelia.route.entity.Route.fromPlan(route,
					summary == null || summary.getAdults() == null ? 1 : summary.getAdults());
		}
		return cityRoute;
	}

	public List<Route> getRoute() {
		return route;
	}

	public String getSavedUtiem() {
		return savedUtiem;
	}

	public int getScore() {
		return score;
	}

	@JSONField(name = "ssid")
	public String getSsid() {
		return ssid;
	}

	public Summary getSummary() {
		return summary;
	}

	public String getTid() {
		return tid;
	}

	public String getUtime() {
		return utime;
	}

	/**
	 * 判断是否所有边都是已经被预订了的
	 */
	@JSONField(serialize = false)
	public boolean isAllBooked() {
		// An empty route list yields true; the loop stops at the first stop that is not fully
		// booked.
		boolean b = true;
		for (Route r : route) {
			if (!r.isAllBooked()) {
				b = false;
				break;
			}
		}
		return b;
	}

	/** The preference's choices, as the event of a changed preference takes them. */
	@JSONField(serialize = false)
	public HashMap<String, String> getPreferStatisc() {
		// A throwaway TripPlan reuses its map-building code; its constructor still runs all its
		// defaults, and the map step reads prefer's parts, so prefer must not be null here.
		TripPlan plan = new TripPlan();
		plan.setPrefer(prefer);
		return plan.getPreferStatisc();
	}

	public boolean isNeedSave() {
		// True when nothing has been saved yet (savedUtiem null or empty) or when utime has
		// changed since the last save.
		return TextHelper.isEmptyOrNull(savedUtiem) || !savedUtiem.equals(utime);
	}

	public void setCandidateAll(Long candidateAll) {
		this.candidateAll = candidateAll;
	}

	public void setCandidateCal(Long candidateCal) {
		this.candidateCal = candidateCal;
	}

	public void setDrive(RouteDrive drive) {
		this.drive = drive;
	}

	public void setMemo(Memo memo) {
		this.memo = memo;
	}

	/**
	 * @param needChooseHotel
	 *            1需要，0不需要
	 */
	public void setNeedChooseHotel(int needChooseHotel) {
		this.needChooseHotel = needChooseHotel;
	}

	public void setPrefer(UserPreference prefer) {
		this.prefer = prefer;
	}

	public void setRoute(List<Route> route) {
		this.route = route;
	}

	public void setSavedUtiem(String savedUtiem) {
		this.savedUtiem = savedUtiem;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@JSONField(name = "ssid")
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	@Override
	public String toString() {
		return "ReceiveTripplan [tid=" + tid + ", utime=" + utime + ", route=" + route + ", candidateAll="
				+ candidateAll + ", candidateCal=" + candidateCal + ", summary=" + summary + ", score="
				+ score + ", prefer=" + prefer + "]";
	}
}
