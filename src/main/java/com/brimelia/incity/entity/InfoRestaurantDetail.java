/*
 * Mutable data holder that bundles text fields, an int count, two string lists and three nested
 * types from this package: Comment, ResScore and a list of BizHour. Nothing is computed, and each
 * getter returns exactly what the matching setter stored, so lists and nested objects are shared
 * by reference with whoever set them. toString walks the whole tree by delegating to the nested
 * classes' own toString methods.
 */
package com.brimelia.incity.entity;

import java.util.List;

public class InfoRestaurantDetail {
    private String name;
    private String lname;
    private String memo;
    private String price;
    /**
     * Int field, so it reads as 0 until set, and a real zero looks the same as a missing value.
     */
    private int recNum;
    private String coord;
    private String addr;
    private List<String> tag;
    private Comment comment;
    /**
     * Unlike InfoSpotsDetail, whose score is a single float, here it is a ResScore object with
     * five int parts, and it stays null until setScore is called.
     */
    private ResScore score;
    private List<BizHour> bizHour;
    /**
     * Free-text string kept beside the structured bizHour list; nothing in this class keeps the
     * two consistent.
     */
    private String bizHourDesc ;
    private List<String> img;
    /**
     * Stored separately from the img list and never combined with it inside this class.
     */
    private String imgPrefix;
    private String imgSuffix ;


    public String getAddr() {
        return addr;
    }

    public List<BizHour> getBizHour() {
        return bizHour;
    }

    public String getBizHourDesc() {
        return bizHourDesc;
    }

    public Comment getComment() {
        return comment;
    }

    public String getCoord() {
        return coord;
    }

    public List<String> getImg() {
        return img;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public String getImgSuffix() {
        return imgSuffix;
    }

    public String getLname() {
        return lname;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getRecNum() {
        return recNum;
    }

    public ResScore getScore() {
        return score;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBizHour(List<BizHour> bizHour) {
        this.bizHour = bizHour;
    }

    public void setBizHourDesc(String bizHourDesc) {
        this.bizHourDesc = bizHourDesc;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecNum(int recNum) {
        this.recNum = recNum;
    }

    public void setScore(ResScore score) {
        this.score = score;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * Nested lists and objects are rendered through their own toString output, so a null nested
     * field prints as null and an empty list prints as [].
     */
    @Override
    public String toString() {
        return "InfoRestaurantDetail{" +
                "name='" + name + '\'' +
                ", lname='" + lname + '\'' +
                ", memo='" + memo + '\'' +
                ", price='" + price + '\'' +
                ", recNum=" + recNum +
                ", coord='" + coord + '\'' +
                ", addr='" + addr + '\'' +
                ", tag=" + tag +
                ", comment=" + comment +
                ", score=" + score +
                ", bizHour=" + bizHour +
                ", bizHourDesc='" + bizHourDesc + '\'' +
                ", img=" + img +
                ", imgPrefix='" + imgPrefix + '\'' +
                ", imgSuffix='" + imgSuffix + '\'' +
                '}';
    }
}
