/*
 * Wraps the alternative plans as a list; size() reports 0 when the list is null, so callers can
 * count without a null check.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.VerTrafficPlan;

import java.io.Serializable;
import java.util.List;

/**
 * The alternative transport plans for a sold-out leg.
 */
public class VerTrafficPlanData implements Serializable {

    private List<VerTrafficPlan> list;

    public List<VerTrafficPlan> getList() {
        return list;
    }

    public void setList(List<VerTrafficPlan> list) {
        this.list = list;
    }

    public int size() {
        return list != null ? list.size() : 0;
    }
}
