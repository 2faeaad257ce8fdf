/*
 * Abstract base for filter fragments that are not simple filters. Each subclass must accept a list
 * query, two filter selections and a date selection, and use them to refresh the data its list
 * depends on.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.base;

import co.brimelia.base.BaseFragment;

import com.brimelia.route.traffic.entity.newapi.SelectDateData;
import com.brimelia.route.traffic.entity.newapi.ShowFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;

/**
 * 非简单筛选 fragment 的基类
 * updateQuery 用于再次更新列表的依赖数据
 */
public abstract class NotSimpleFragment extends BaseFragment {

    public abstract void updateQuery(TrafficListQuery query, ShowFilterData sfdId, ShowFilterData sfdAd, SelectDateData sdd);



}
