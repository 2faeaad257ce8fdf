/*
 * Holds a sight or shop detail answer as plain fields with getters and setters; nothing is derived
 * or copied, and every list and object may be null.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.VSBizhour;
import co.brimelia.api.response.entry.VSComment;
import co.brimelia.api.response.entry.ViewProgram;
import java.io.Serializable;
import java.util.List;

/**
 * The detail of a sight or shop in the city view: names, introduction, address, position, hours, ways to visit, scores, reviews, pictures and the user's memo.
 */
public class ViewShopingDetail implements Serializable {
    /**
     * name and lname are two separate strings, both stored as sent.
     */
    private String name;
    private String lname;
    /**
     * The introduction is plain text, neither split nor trimmed here.
     */
    private String introduction;
    private String addr;
    private String coord;
    /**
     * One VSBizhour per day, with dates and times kept as text.
     */
    private List<VSBizhour> bizHour;
    /**
     * Each ViewProgram is one way to visit, with its time in seconds.
     */
    private List<ViewProgram> program;
    /**
     * tag is a list, while brimeliaTag is a single string.
     */
    private List<String> tag;
    private String brimeliaTag;
    /**
     * A boxed Float, so an answer without a score leaves null; unboxing it into a float would then
     * throw.
     */
    private Float score;
    /**
     * Also boxed, unlike the int recNum of RestaurantDetail, so a missing value reads as null
     * rather than 0.
     */
    private Integer recNum;
    private VSComment comment;
    /**
     * img, imgPrefix and imgSuffix are three separate values; this class joins none of them.
     */
    private List<String> img;
    private String imgPrefix;
    private String imgSuffix;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public List<VSBizhour> getBizHour() {
        return bizHour;
    }

    public void setBizHour(List<VSBizhour> bizHour) {
        this.bizHour = bizHour;
    }

    public List<ViewProgram> getProgram() {
        return program;
    }

    public void setProgram(List<ViewProgram> program) {
        this.program = program;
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

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Integer getRecNum() {
        return recNum;
    }

    public void setRecNum(Integer recNum) {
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
