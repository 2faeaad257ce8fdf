/*
 * Models one day of a route as a list of DayView stops plus date and time strings. Its
 * unserialized helpers flatten the stops into display rows: each stop adds its own getShowCount
 * rows. getIndex maps a flat row back to a stop and to a row inside that stop.
 */
package com.brimelia.route.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.telneza.webmap.MapRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Day implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<DayView> view = new ArrayList<DayView>();
	private String date;
	private String stime;
	private String etime;

	/**
	 * Walks the stops and adds up their row counts until index falls inside one of them. Example:
	 * with counts 3, 1, 2, index 3 gives {1, 0}, and index 7, past all 6 rows, gives {-1, 1}.
	 */
	@JSONField(serialize = false)
	public int[] getIndex(int index) {
		int _nDex = -1;
		int suppor = 0;
		for (int i = 0; i < view.size(); i++) {
			if (index >= suppor && index < suppor + view.get(i).getShowCount()) {
				_nDex = i;
				break;
			}
			suppor += view.get(i).getShowCount();
		}
		return new int[] { _nDex, index - suppor };

	}

	public String getDate() {
		return date;
	}

	/**
	 * Numbers the routes 0, 1, 2 in stop order. It expects view to be non-null.
	 */
	@JSONField(serialize = false)
	public List<MapRoute> getDayMap() {
		int i = 0;
		List<MapRoute> listMapRoutes = new ArrayList<MapRoute>();
		for (DayView day : getView()) {
			MapRoute map = day.getMapRoute();
			map.setIdx(i);
			listMapRoutes.add(map);
			i++;
		}
		return listMapRoutes;

	}

	public String getEtime() {
		return etime;
	}

	@JSONField(serialize = false)
	public int getShowCount() {
		int _nCount = 0;
		if (this.view == null || this.view.isEmpty()) {

		} else {
			for (DayView dayView : view) {
				_nCount += dayView.getShowCount();
			}
			// Adds 2 beyond the stop rows, and getIndex does not count these. An empty or null
			// list gives 0.
			_nCount += 2;
		}

		return _nCount;
	}

	public String getStime() {
		return stime;
	}

	public List<DayView> getView() {
		return view;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public void setView(List<DayView> view) {
		this.view = view;
	}

	@Override
	public String toString() {
		return "Day [view=" + view + ", date=" + date + ", stime=" + stime
				+ ", etime=" + etime + "]";
	}
}
