/*
 * A serializable bean whose getters and setters fastjson uses in both directions: to parse the
 * server's summary and to write it back as text.
 */
package com.brimelia.myhistravel.entry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A saved trip's summary as the trip detail and the cost refresh (type 2200) give it: its title,
 * travellers, owner and cost per person. Its text is its JSON, which the cost refresh's query
 * carries back to the server.
 */
public class TravelSummary implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private Integer adult;
    private String uid;
    /**
     * A primitive, so a summary without a cost reads as 0, not null.
     */
    private float avgCost;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The JSON key is "adults" for both reading and writing, so parsing and toString agree while
     * the Java name stays adult.
     */
    @JSONField(name = "adults")
    public Integer getAdult() {
        return adult;
    }

    @JSONField(name = "adults")
    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(float avgCost) {
        this.avgCost = avgCost;
    }

    @Override
    public String toString() {
        // Each call serializes afresh through the getters, so the text always reflects the current
        // field values.
        return JSON.toJSONString(this);
    }
}
