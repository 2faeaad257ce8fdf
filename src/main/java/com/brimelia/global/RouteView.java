/*
 * Holds a route's days, a view summary, an expire value and a selected poi, and derives a filtered
 * list of day views from the days. The derived getters rebuild that list on every call and are
 * excluded from fastjson input and output.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteView implements Serializable {
    private ArrayList<Day> day = new ArrayList<Day>();
    private ViewSummary summary = new ViewSummary();
    private int expire;
    private String selectPoi;

    public ArrayList<Day> getDay() {
        return day;
    }

    /**
     * Walks the days in order and each day's views in order, keeping only views whose type is 2, 8
     * or 256. It returns a new list on each call, so changing the result does not touch the days.
     */
    @JSONField(deserialize = false, serialize = false)
    public List<DayView> getAllDayView() {
        List<DayView> all = new ArrayList<>();
        for (Day dayTmp : day) {
            for (DayView view : dayTmp.getView()) {
                if (view.getType() == 2 || view.getType() == 8 || view.getType() == 256) {
                    all.add(view);
                }
            }
        }
        return all;

    }

    @JSONField(deserialize = false, serialize = false)
    public List<String> getAllDayViewName() {
        List<DayView> allDayView = getAllDayView();
        List<String> names = new ArrayList<>();
        for (DayView dayView : allDayView) {
            names.add(dayView.getName());
        }
        return names;
    }

    /**
     * Rebuilds the whole filtered list just to count it.
     */
    @JSONField(deserialize = false, serialize = false)
    public int getDayViewCount() {
        return getAllDayView().size();
    }

    public int getExpire() {
        return expire;
    }

    public String getSelectPoi() {
        return selectPoi;
    }

    public ViewSummary getSummary() {
        return summary;
    }

    public void setDay(ArrayList<Day> day) {
        this.day = day;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setSelectPoi(String selectPoi) {
        this.selectPoi = selectPoi;
    }

    public void setSummary(ViewSummary summary) {
        this.summary = summary;
    }


}
