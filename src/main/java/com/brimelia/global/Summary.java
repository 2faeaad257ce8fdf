/*
 * Holds the summary of a trip: its cities, title, cover image, start time and duration, status
 * code, and various scoring and cost figures, mostly as plain fastjson-bound properties. Start and
 * end dates are derived from the deptTime string, in the yyyyMMdd_HH:mm pattern, plus dur. The
 * stat field is compared against the STAT_ constants to tell whether the trip has set out. Two
 * date formats are kept in static fields, so every instance shares them and their static setters
 * replace them for all callers.
 */
package com.brimelia.global;

import android.text.TextUtils;

import co.brimelia.api.response.entry.IdNamePair;
import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Summary implements Serializable {
    private static final long    serialVersionUID = 1L;

    private List<SummaryCity>    city             = new ArrayList<SummaryCity>();

    private String               img;

    private float                trafficTimePer;      // 交通总消耗时长比例


    public static int getStatLongBefor() {
        return STAT_LONG_BEFOR;
    }


    public static int getStatBefor() {
        return STAT_BEFOR;
    }


    public static int getStatIn() {
        return STAT_IN;
    }


    public static int getStatEnd() {
        return STAT_END;
    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * These are the status values stored in stat; isTravelSetOut and isTravelWaitSetOut compare
     * stat against these numbers.
     */
    public static final int      STAT_LONG_BEFOR  = 1;                                                   // 长期规划
    public static final int      STAT_BEFOR       = 2;
    public static final int      STAT_IN          = 2;
    public static final int      STAT_END         = 3;                                                   // 出发后

    private String               title;                                                                  // 行程总名称

    private String               icon;                                                                   // 行程封面照片链接

    private Integer              dur;

    /**
     * Static, so it is shared across all Summary instances; setFOR and setFOR1 swap these formats
     * globally rather than per object.
     */
    public static SimpleDateFormat FOR              = new SimpleDateFormat("yyyyMMdd_HH:mm", Locale.getDefault());

    public static SimpleDateFormat FOR1             = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    /**
     * Parses deptTime through DateUtils with the same yyyyMMdd_HH:mm pattern as FOR and passes it
     * through a Calendar. The result depends on deptTime being in that form.
     */
    @JSONField(serialize = false)
    public Date getDepDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDateWithPattern("yyyyMMdd_HH:mm", deptTime));
        return calendar.getTime();
    }

    /**
     * Starts from the departure date and adds dur minus one days, so the first day counts as day
     * one: dur 3 gives a date two days after departure at the same clock time. dur is an Integer
     * unboxed here, so a null dur throws NullPointerException.
     */
    @JSONField(serialize = false)
    public Date getDestDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDateWithPattern("yyyyMMdd_HH:mm", deptTime));
        calendar.add(Calendar.DATE, dur - 1);
        return calendar.getTime();
    }

    private String               deptTime;

    private Long                 utime;

    public String getTitle() {
        return title;
    }

    public String getDeptTime() {
        return deptTime;
    }

    public Integer getDur() {
        return dur;
    }

    public String getImg() {
        return img;
    }

    public String getIcon() {
        return icon;
    }

    public List<SummaryCity> getCity() {
        return city;
    }

    /**
     * Subtracts two for the first and last entries, matching the middle cities that getCityDes
     * lists. A null list counts as 0.
     */
    public int getCityCount() {
        return city == null ? 0 : city.size() - 2;
    }

    /**
     * Joins only the middle cities: names A, B, C, D with separator ", " give "B, C". With fewer
     * than three cities, or a null list, it returns an empty string. The first and last names are
     * removed from a separate name list, so the city list itself is unchanged.
     */
    @JSONField(serialize = false)
    public String getCityDes(String separator) {
        String stringForArray = "";
        if (city != null && city.size() > 2) {
            List<String> cityName = new ArrayList<String>();
            for (SummaryCity summaryCity : city) {
                cityName.add(summaryCity.getName());
            }
            cityName.remove(cityName.size() - 1);
            cityName.remove(0);
            String[] listTmp = new String[cityName.size()];
            cityName.toArray(listTmp);
            stringForArray = TextUtils.join(separator, listTmp);
        }
        return stringForArray;
    }

    public int getStat() {
        return stat;
    }

    // 出行方式偏好匹配度
    private float preferMatch;

    private int   stat;

    // 出行平均时间颗粒度
    private int   trafficTime;

    private int   transit;

    private int   badTime;

    // 行程平均出发花费
    private float avgCost;

    private float complete;
    private int   rooms;
    private Integer adults;

    public Long getUtime() {
        return utime;
    }

    private List<IdNamePair> country;

    private String           comfort;

    /**
     * 出行方式偏好匹配度
     */
    public float getPreferMatch() {
        return preferMatch;
    }

    /**
     * 出行平均时间分布
     */
    public int getTrafficTime() {
        return trafficTime;
    }

    public int getTransit() {
        return transit;
    }

    public int getBadTime() {
        return badTime;
    }

    /**
     * 行程组内成员平均出发花费(展示)
     */
    public float getAvgCost() {
        return avgCost;
    }

    /**
     * 行程完成度
     */
    public Float getComplete() {
        // Boxes the primitive field, so the result is never null.
        return complete;
    }

    /**
     * 房间数
     */
    public int getRooms() {
        return rooms;
    }

    /**
     * 房含几人
     */
    public Integer getAdults() {
        return adults;
    }

    public List<IdNamePair> getCountry() {
        return country;
    }

    /**
     * 行程偏舒适/偏省钱
     */
    public String getComfort() {
        return comfort;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setCity(List<SummaryCity> city) {
        this.city = city;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDeptTime(String deptTime) {
        this.deptTime = deptTime;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setPreferMatch(float preferMatch) {
        this.preferMatch = preferMatch;
    }

    public void setTrafficTime(int trafficTime) {
        this.trafficTime = trafficTime;
    }

    public void setTransit(int transit) {
        this.transit = transit;
    }

    public void setBadTime(int badTime) {
        this.badTime = badTime;
    }

    public void setAvgCost(float avgCost) {
        this.avgCost = avgCost;
    }

    public void setComplete(float complete) {
        this.complete = complete;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public void setCountry(List<IdNamePair> country) {
        this.country = country;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    /**
     * The getter and setter use a different Java name, so the annotation keeps the JSON key as
     * trafficTimePer in both directions.
     */
    @JSONField(name = "trafficTimePer")
    public float getTrafficPer() {
        return trafficTimePer;
    }

    @JSONField(name = "trafficTimePer")
    public void setTrafficPer(float trafficPer) {
        this.trafficTimePer = trafficPer;
    }

    /**
     * This overload takes a boxed value and unboxes it into the primitive field, so passing null
     * throws NullPointerException.
     */
    public void setComplete(Float complete) {
        this.complete = complete;
    }

    /**
     * 是否已经出发
     */
    public boolean isTravelSetOut() {
        // Counts as set out when stat is 2 or 3.
        if (stat == STAT_IN || stat == STAT_END) {
            return true;
        }
        return false;
    }

    /**
     * 是否为 计划行程此时应该处于等待出境的状态
     */
    public boolean isTravelWaitSetOut() {
        // Compares against the literal 1, the same value as STAT_LONG_BEFOR.
        return stat == 1;
    }
    
    public static SimpleDateFormat getFOR ()
    {
    	return FOR;
    }
    public static SimpleDateFormat getFOR1 ()
    {
    	return FOR1;
    }
    
    public static void setFOR (SimpleDateFormat f)
    {
    	FOR = f;
    }
    public static void setFOR1 (SimpleDateFormat f1)
    {
    	FOR1 = f1;
    }
}
