/*
 * Holds a list of transport filters and the index of the chosen one, and hands back that filter
 * when the index is in range.
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShowFilterData implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<TrafficFilterData> trafficFilterDatas;
    private int selectIndex;

    public List<TrafficFilterData> getTrafficFilterDatas() {
        return trafficFilterDatas;
    }

    public void setTrafficFilterDatas(List<TrafficFilterData> trafficFilterDatas) {
        this.trafficFilterDatas = trafficFilterDatas;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
    /**
     * The annotation keeps this getter out of fastjson output, so only the list and the index are
     * written. It returns null for a null list or an index outside 0 to size-1; for example, with
     * two filters, index 2 gives null.
     */
    @JSONField(serialize = false)
    public TrafficFilterData getSelectTrafficFilterData() {
        if (trafficFilterDatas != null && selectIndex >= 0 && selectIndex < trafficFilterDatas.size()) {
            return trafficFilterDatas.get(selectIndex);
        }
        return null;
    }
}
