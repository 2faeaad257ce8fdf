/*
 * Describes one transport option in a list: id, mode and tag arrays, a number string, a transfer
 * count, departure and arrival ends, day overflow, price and display price, score, duration, a
 * flag and selection state. It only stores these values. The getters return the arrays themselves,
 * so changes made through them reach this object.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;

public class Traffic implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String[] mode;
    private String[] tag;
    private String no;
    private int transitCnt;
    /**
     * dept and dest are TrafficListDept and TrafficListDest, each a name and a time string, and
     * both start null.
     */
    private TrafficListDept dept;
    private TrafficListDest dest;
    /**
     * overDay defaults to 0, and no range is enforced here.
     */
    private int overDay;
    /**
     * price is a float and showPrice is a separate int, so the two can differ; nothing here
     * derives one from the other.
     */
    private float price;
    private int showPrice;
    private float score;
    private int dur;
    private int flag;
    /**
     * select is an int, and only 1 makes isSelect() true; detailClick beside it is a plain
     * boolean.
     */
    private int select;
    private boolean detailClick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getMode() {
        return mode;
    }

    public void setMode(String[] mode) {
        this.mode = mode;
    }

    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getTransitCnt() {
        return transitCnt;
    }

    public void setTransitCnt(int transitCnt) {
        this.transitCnt = transitCnt;
    }

    public TrafficListDept getDept() {
        return dept;
    }

    public void setDept(TrafficListDept dept) {
        this.dept = dept;
    }

    public TrafficListDest getDest() {
        return dest;
    }

    public void setDest(TrafficListDest dest) {
        this.dest = dest;
    }

    public int getOverDay() {
        return overDay;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(int showPrice) {
        this.showPrice = showPrice;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isSelect() {
        return select == 1;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public boolean isDetailClick() {
        return detailClick;
    }

    public void setDetailClick(boolean detailClick) {
        this.detailClick = detailClick;
    }
}
