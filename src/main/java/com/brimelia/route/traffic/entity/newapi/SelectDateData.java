/*
 * Pairs the chosen departure date string with the list of offered date ranges, and finds where the
 * chosen date sits in that list.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class SelectDateData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String deptDateStr;
    private List<DeptDateRange> deptDateRanges;

    public String getDeptDateStr() {
        return deptDateStr;
    }

    public void setDeptDateStr(String deptDateStr) {
        this.deptDateStr = deptDateStr;
    }

    public List<DeptDateRange> getDeptDateRanges() {
        return deptDateRanges;
    }

    public void setDeptDateRanges(List<DeptDateRange> deptDateRanges) {
        this.deptDateRanges = deptDateRanges;
    }
    /**
     * Returns the first index whose date equals deptDateStr, or 0 when the list is null or has no
     * match, so an unmatched date selects the first entry. Example: with dates A, B and C and
     * deptDateStr B, the result is 1. Each range needs a non-null date, because equals is called
     * on it.
     */
    public int getSelectIndex() {
        if (deptDateRanges != null) {
            for (int i = 0; i < deptDateRanges.size(); i++) {
                if (deptDateRanges.get(i).getDate().equals(deptDateStr)) {
                    return i;
                }
            }
        }
        return 0;
    }
}
