/*
 * Writes the user's pending filter choices into the query when confirm is pressed. It copies the
 * per-category selections from workingData into filterData and empties the list fields of the
 * query's traffic filter. It then walks the categories by index and writes selected ids or range
 * bounds into that filter. Indices 0, 3, 5, 6 and 7 are choice categories whose entry 0 means no
 * restriction; indices 1, 2 and 4 are ranges read from their first entry. Afterwards it posts a
 * FragmentTypeEvent for the traffic filter fragment, and with no query or filter it posts a
 * ClickEvent instead.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;

import com.brimelia.route.traffic.entity.newapi.TrafficFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterInQuery;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

import java.util.List;

class ConfirmFilterClickListener implements View.OnClickListener {
    final FilterFragment fragment;

    ConfirmFilterClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both the query and its traffic filter must exist before anything is copied or written.
        if (fragment.query != null && fragment.query.getTrafficFilter() != null) {
            TrafficFilterInQuery originalFilter = fragment.query.getTrafficFilter();
            // 每次点击后就需要从workingData 刷新选择结果
            fragment.filterData.getTrafficFilterDatas().clear();
            // Only the list's contents are replaced, not the list object. After this both lists
            // hold the same element objects, so panel edits to workingData items also show in
            // filterData until onEventMainThread rebuilds workingData.
            fragment.filterData.getTrafficFilterDatas().addAll(fragment.workingData.getTrafficFilterDatas());
            // Stores the current category index in filterData alongside the confirmed selections.
            fragment.filterData.setSelectIndex(fragment.selectedIndex);
            List<TrafficFilterData> dataList = fragment.filterData.getTrafficFilterDatas();
            /* 清空原始过滤条件下的选择 */
            originalFilter.getMode().clear();
            originalFilter.getFlightId().getCorp().clear();
            originalFilter.getFlightId().getSeatType().clear();
            originalFilter.getTrainId().getSeatType().clear();
            for (int i = 0; i < dataList.size(); i++) {
                List<TrafficFilterData.ListData> listDatas = dataList.get(i).getData();
                // The non-short-circuit | gives the same result as || here. Example: i = 4 gives
                // false, so duration goes to the range branch.
                boolean isNumberType = i == 0 | i == 3 | i == 5 | i == 6 | i == 7;
                if (isNumberType) {
                    // 交通方式、经停次数、航空公司、座位类型
                    TrafficFilterData.ListData headerData = listDatas.get(0);
                    final boolean isNoneSelected = headerData.isSelected();
                    switch (i) {
                        // 遍历该选择结果集合 取出对应的值 填入originalFilter
                        case 0:
                            // 交通方式
                            if (isNoneSelected) {
                                // do nothing
                            } else {
                                // Every selected entry from index 1 adds its id, so several modes
                                // can be combined.
                                for (int j = 1; j < listDatas.size(); j++) {
                                    TrafficFilterData.ListData l = listDatas.get(j);
                                    if (l.isSelected()) {
                                        String id = l.getId();
                                        originalFilter.getMode().add(id);
                                    }
                                }
                            }
                            break;
                        case 3:
                            // 经停次数
                            if (isNoneSelected) {
                                originalFilter.setTransfer(0);
                            } else {
                                // Each selected entry overwrites transfer, so the last selected id
                                // wins. The id must parse as an integer, or Integer.valueOf throws
                                // NumberFormatException. If neither entry 0 nor any other entry is
                                // selected, transfer keeps its previous value.
                                for (int j = 1; j < listDatas.size(); j++) {
                                    TrafficFilterData.ListData l = listDatas.get(j);
                                    if (l.isSelected()) {
                                        originalFilter.setTransfer(Integer.valueOf(l.getId()));
                                    }
                                }
                            }
                            break;
                        case 5:
                            // 航空公司
                            if (isNoneSelected) {
                                // do nothing
                            } else {
                                for (int j = 1; j < listDatas.size(); j++) {
                                    TrafficFilterData.ListData l = listDatas.get(j);
                                    if (l.isSelected()) {
                                        String id = l.getId();
                                        originalFilter.getFlightId().getCorp().add(id);
                                    }
                                }
                            }
                            break;
                        case 6:
                            // 飞机舱型
                            if (isNoneSelected) {
                                // do nothing
                            } else {
                                for (int j = 1; j < listDatas.size(); j++) {
                                    TrafficFilterData.ListData l = listDatas.get(j);
                                    if (l.isSelected()) {
                                        String id = l.getId();
                                        originalFilter.getFlightId().getSeatType().add(id);
                                    }
                                }
                            }
                            break;
                        case 7:
                            // 列车舱型
                            if (isNoneSelected) {
                                // do nothing
                            } else {
                                for (int j = 1; j < listDatas.size(); j++) {
                                    TrafficFilterData.ListData l = listDatas.get(j);
                                    if (l.isSelected()) {
                                        String id = l.getId();
                                        originalFilter.getTrainId().getSeatType().add(id);
                                    }
                                }
                            }
                            break;
                    }
                } else {
                    // Range categories hold the chosen bounds as the min and max select values on
                    // their first entry. Both bounds are copied unchanged.
                    TrafficFilterData.ListData minData = listDatas.get(0);
                    switch (i) {
                        case 1:
                            // 出发时间段
                            int minDeptEarly = minData.getMinSelectVelue();
                            int maxDeptLate = minData.getMaxSelectVelue();
                            originalFilter.setDeptEarly(minDeptEarly);
                            originalFilter.setDeptLate(maxDeptLate);
                            break;
                        case 2:
                            // 到达时间段
                            int minArrEarly = minData.getMinSelectVelue();
                            int maxArrLate = minData.getMaxSelectVelue();
                            originalFilter.setArrEarly(minArrEarly);
                            originalFilter.setArrLate(maxArrLate);
                            break;
                        case 4:
                            // 耗时时长
                            int minDurMin = minData.getMinSelectVelue();
                            int maxDurMax = minData.getMaxSelectVelue();
                            originalFilter.setDurMin(minDurMin);
                            originalFilter.setDurMax(maxDurMax);
                            break;
                    }
                }
            }
            // 发送确认filter事件
            FragmentTypeEvent e1 = new FragmentTypeEvent();
            // The fragment type tells subscribers which panel confirmed.
            e1.setFragmentType(FragmentType.TRAFFIC_FILTER_FRAGMENT);
            fragment.eventBus.post(e1);
        } else {
            // With no query or filter, nothing is written to filterData and only a plain
            // ClickEvent goes out.
            ClickEvent e = new ClickEvent();
            fragment.eventBus.post(e);
        }
    }
}
