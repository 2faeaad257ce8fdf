/*
 * Holds one sight of an in-city list for JSON and Java serialization, and PoiRestaurant extends it
 * with a price. All values stay as received, with score as text.
 */
package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;

/**
 * A sight in an in-city list: name, picture, tag, score and how many recommend it.
 */
public class PoiView implements Serializable {
    private String id;
    private String name;
    private String lname;
    private String img;
    /**
     * tag is a single text here, while PoiSearchResult keeps a list of tags.
     */
    private String tag;
    /**
     * score is text, so numeric use needs parsing by the reader.
     */
    private String score;
    /**
     * recNum is an int, 0 when absent.
     */
    private int recNum;
    /**
     * brimeliaTag is a second tag text beside tag.
     */
    private String brimeliaTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getRecNum() {
        return recNum;
    }

    public void setRecNum(int recNum) {
        this.recNum = recNum;
    }

    public String getBrimeliaTag() {
        return brimeliaTag;
    }

    public void setBrimeliaTag(String brimeliaTag) {
        this.brimeliaTag = brimeliaTag;
    }
}
