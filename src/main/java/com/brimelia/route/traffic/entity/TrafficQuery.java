/*
 * Mutable bean holding the filters of a traffic list search. LoadTraffic keeps one instance,
 * overwrites its type and dev, serializes the whole object to JSON for HttpClient.getViewList and
 * hands the same instance back from getQuery. Each getter and setter reads or writes one field
 * directly with no checks, so callers set the filters they need before the task runs.
 */
package com.brimelia.route.traffic.entity;

import java.io.Serializable;

public class TrafficQuery implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized by one build readable by another as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Whatever is set here is replaced with 4007 by LoadTraffic.doRequest before serialization.
     */
    private Integer type;// 4007

    private String deptcity;// 起点城市代号
    private String destcity;// 终点城市代号

    /**
     * Kept as strings with no parsing or format check. The Integer time bounds below are separate
     * fields, and nothing in this class relates them to these.
     */
    private String depttime;
    private String desttime;

    private Integer transfer;

    /**
     * The setters accept any pair, so a minprice above maxprice, or a null bound, reaches
     * serialization unchanged.
     */
    private Integer minprice;
    private Integer maxprice;

    private Integer mindur;
    private Integer maxdur;

    private Integer st;

    /**
     * The only primitive field: it starts at 0 and cannot be null, unlike the Integer filters,
     * which stay null until set.
     */
    private int pageid;

    private Integer comfort;

    private String select_com;

    private Integer mindepttime; // 出发时间范围

    private Integer maxdepttime;

    private Integer mindesttime; // 到达时间范围

    private Integer maxdesttime;

    private String selectedid;

    private String selectedTime;

    /**
     * Replaced with 2 by LoadTraffic.doRequest, like type.
     */
    private Integer dev;


    private String t_class;

    /**
     * mode and t_class are free-form strings here; no values are checked.
     */
    private String mode;

    private String depttime_range;


    /**
     * Set independently of selectedTime; nothing in the class keeps the two in step.
     */
    private String selectedDestTime;

    public String getSelectedDestTime() {
        return selectedDestTime;
    }


    public void setSelectedDestTime(String selectedDestTime) {
        this.selectedDestTime = selectedDestTime;
    }


    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDeptcity() {
        return deptcity;
    }

    public void setDeptcity(String deptcity) {
        this.deptcity = deptcity;
    }

    public String getDestcity() {
        return destcity;
    }

    public void setDestcity(String destcity) {
        this.destcity = destcity;
    }

    public String getDepttime() {
        return depttime;
    }

    public void setDepttime(String depttime) {
        this.depttime = depttime;
    }

    public String getDesttime() {
        return desttime;
    }

    public void setDesttime(String desttime) {
        this.desttime = desttime;
    }

    public Integer getTransfer() {
        return transfer;
    }

    public void setTransfer(Integer transfer) {
        this.transfer = transfer;
    }

    public Integer getMinprice() {
        return minprice;
    }

    public void setMinprice(Integer minprice) {
        this.minprice = minprice;
    }

    public Integer getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(Integer maxprice) {
        this.maxprice = maxprice;
    }

    public Integer getMindur() {
        return mindur;
    }

    public void setMindur(Integer mindur) {
        this.mindur = mindur;
    }

    public Integer getMaxdur() {
        return maxdur;
    }

    public void setMaxdur(Integer maxdur) {
        this.maxdur = maxdur;
    }

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public int getPageid() {
        return pageid;
    }

    /**
     * Taking an int means a caller holding an Integer page must unbox it first, which throws if it
     * is null.
     */
    public void setPageid(int pageid) {
        this.pageid = pageid;
    }

    public Integer getComfort() {
        return comfort;
    }

    public void setComfort(Integer comfort) {
        this.comfort = comfort;
    }

    public String getSelect_com() {
        return select_com;
    }

    public void setSelect_com(String select_com) {
        this.select_com = select_com;
    }

    public Integer getMindepttime() {
        return mindepttime;
    }

    public void setMindepttime(Integer mindepttime) {
        this.mindepttime = mindepttime;
    }

    public Integer getMaxdepttime() {
        return maxdepttime;
    }

    public void setMaxdepttime(Integer maxdepttime) {
        this.maxdepttime = maxdepttime;
    }

    public Integer getMindesttime() {
        return mindesttime;
    }

    public void setMindesttime(Integer mindesttime) {
        this.mindesttime = mindesttime;
    }

    public Integer getMaxdesttime() {
        return maxdesttime;
    }

    public void setMaxdesttime(Integer maxdesttime) {
        this.maxdesttime = maxdesttime;
    }

    public String getSelectedid() {
        return selectedid;
    }

    public void setSelectedid(String selectedid) {
        this.selectedid = selectedid;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public Integer getDev() {
        return dev;
    }

    public void setDev(Integer dev) {
        this.dev = dev;
    }

    public String getT_class() {
        return t_class;
    }

    public void setT_class(String t_class) {
        this.t_class = t_class;
    }


    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    public String getDepttime_range() {
        return depttime_range;
    }


    public void setDepttime_range(String depttime_range) {
        this.depttime_range = depttime_range;
    }
}
