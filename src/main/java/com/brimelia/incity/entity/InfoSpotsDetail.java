/*
 * Mutable data holder shaped like InfoRestaurantDetail, but with a single float score and an
 * introduction string in place of the nested ResScore and the hours description text. It reuses
 * Comment and a list of BizHour from this package, and every getter hands back the same object or
 * list its setter stored, so callers share those references. No method validates, copies or
 * derives anything.
 */
package com.brimelia.incity.entity;

import java.util.List;

public class InfoSpotsDetail {
    private String name ;
    private String lname ;
    private String memo;
    /**
     * Primitive float defaulting to 0.0f, so an unset score cannot be told apart from a real score
     * of zero.
     */
    private float score ;
    private String price ;
    /**
     * Primitive int with the same default-to-zero behaviour as score.
     */
    private int recNum ;
    /**
     * Held only here; InfoRestaurantDetail has no matching field, while this class lacks its
     * bizHourDesc.
     */
    private String introduction ;
    private String coord ;
    private String addr ;
    private List<String> tag ;
    private Comment comment ;
    /**
     * List of BizHour entries, each carrying its own four strings; the list is null until
     * setBizHour runs.
     */
    private List<BizHour> bizHour ;
    private List<String> img ;
    /**
     * Kept as separate strings next to the img list; this class never joins them.
     */
    private String imgPrefix ;
    private String imgSuffix ;

    public String getAddr() {
        return addr;
    }

    public List<BizHour> getBizHour() {
        return bizHour;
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

    public String getIntroduction() {
        return introduction;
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

    public float getScore() {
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

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public void setScore(float score) {
        this.score = score;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * The float is appended with Java's default float formatting, so 4.5f prints as 4.5 and an
     * unset value as 0.0.
     */
    @Override
    public String toString() {
        return "InfoSpotsDetail{" +
                "name='" + name + '\'' +
                ", lname='" + lname + '\'' +
                ", memo='" + memo + '\'' +
                ", score=" + score +
                ", price='" + price + '\'' +
                ", recNum=" + recNum +
                ", introduction='" + introduction + '\'' +
                ", coord='" + coord + '\'' +
                ", addr='" + addr + '\'' +
                ", tag=" + tag +
                ", comment=" + comment +
                ", bizHour=" + bizHour +
                ", img=" + img +
                ", imgPrefix='" + imgPrefix + '\'' +
                ", imgSuffix='" + imgSuffix + '\'' +
                '}';
    }
}
