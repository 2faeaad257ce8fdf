/*
 * Holds a restaurant detail answer as plain fields with getters and setters; nothing is derived,
 * checked or copied, so every list and object comes back exactly as set and may be null.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.RestauScore;
import co.brimelia.api.response.entry.VSBizhour;
import co.brimelia.api.response.entry.VSComment;
import java.io.Serializable;
import java.util.List;

/**
 * The detail of a restaurant in the city view: names, address, position, hours, prices, scores, reviews, pictures and the user's memo.
 */
public class RestaurantDetail implements Serializable {
    /**
     * name and lname are two separate strings, both stored as sent.
     */
    private String name;
    private String lname;
    private String addr;
    /**
     * coord is kept as one string and is not parsed in this class.
     */
    private String coord;
    private String tel;
    private String web;
    /**
     * One VSBizhour per day, each with its own date and times as text.
     */
    private List<VSBizhour> bizHour;
    private String showPrice;
    private String suit;
    private String svc;
    /**
     * tag is a list of strings, while brimeliaTag is a single string.
     */
    private List<String> tag;
    private String brimeliaTag;
    /**
     * The score is a RestauScore object here, unlike the plain Float in ViewShopingDetail.
     */
    private RestauScore score;
    /**
     * An int, so an answer without it reads as 0 rather than null.
     */
    private int recNum;
    /**
     * A single VSComment object, not a list.
     */
    private VSComment comment;
    /**
     * img, imgPrefix and imgSuffix are stored as three separate values; this class joins none of
     * them into a full address.
     */
    private List<String> img;
    private String imgPrefix;
    private String imgSuffix;
    /**
     * The user's memo text, returned with the rest of the detail.
     */
    private String memo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public List<VSBizhour> getBizHour() {
        return bizHour;
    }

    public void setBizHour(List<VSBizhour> bizHour) {
        this.bizHour = bizHour;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getSvc() {
        return svc;
    }

    public void setSvc(String svc) {
        this.svc = svc;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getBrimeliaTag() {
        return brimeliaTag;
    }

    public void setBrimeliaTag(String brimeliaTag) {
        this.brimeliaTag = brimeliaTag;
    }

    public RestauScore getScore() {
        return score;
    }

    public void setScore(RestauScore score) {
        this.score = score;
    }

    public int getRecNum() {
        return recNum;
    }

    public void setRecNum(int recNum) {
        this.recNum = recNum;
    }

    public VSComment getComment() {
        return comment;
    }

    public void setComment(VSComment comment) {
        this.comment = comment;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public String getImgSuffix() {
        return imgSuffix;
    }

    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
