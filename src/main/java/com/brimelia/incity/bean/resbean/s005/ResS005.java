/*
 * Carries the s005 reply: the two ends as FromOrTo, an optional tip text, and a list of
 * TrafficPlanDetail plans that hold their ways, summaries and legs. It has only getters and
 * setters, and the adapters and screens read the nested parts.
 */
package com.brimelia.incity.bean.resbean.s005;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to s005: the ways between two places of a day (public transport, taxi, car), their two
 * ends and an optional Brimelia tip.
 */
public class ResS005 implements Serializable {
    /**
     * Optional, so null when the reply has no tip.
     */
    private String brimeliaSay;
    private FromOrTo from;
    private FromOrTo to;
    /**
     * The plans in the order the reply lists them, or null when the reply has none.
     */
    private List<TrafficPlanDetail> list;

    public String getBrimeliaSay() {
        return brimeliaSay;
    }

    public void setBrimeliaSay(String brimeliaSay) {
        this.brimeliaSay = brimeliaSay;
    }

    public FromOrTo getFrom() {
        return from;
    }

    public void setFrom(FromOrTo from) {
        this.from = from;
    }

    public FromOrTo getTo() {
        return to;
    }

    public void setTo(FromOrTo to) {
        this.to = to;
    }

    public List<TrafficPlanDetail> getList() {
        return list;
    }

    public void setList(List<TrafficPlanDetail> list) {
        this.list = list;
    }
}
