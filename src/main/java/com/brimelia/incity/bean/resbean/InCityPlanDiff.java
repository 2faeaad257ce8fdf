/*
 * Serializable holder of two PlanSummary objects, cur and ori, each set and read on its own;
 * either stays null until set.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;

public class InCityPlanDiff implements Serializable {

    private PlanSummary cur;

    private PlanSummary ori;

    public PlanSummary getCur() {
        return cur;
    }

    public PlanSummary getOri() {
        return ori;
    }

    public void setCur(PlanSummary cur) {
        this.cur = cur;
    }

    public void setOri(PlanSummary ori) {
        this.ori = ori;
    }

}
