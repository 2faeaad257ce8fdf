/*
 * Handles the clear, confirm and cancel buttons of the hotel filter panel by posting events on the
 * fragment's event bus. Confirm first commits the working selection, copying selectedFilterData's
 * categories and the fragment's selectIndex into filterData. It then rebuilds the three id lists
 * of the query's HotelFilter from the selected entries and posts a HOTEL_FILTER_FRAGMENT event.
 * Clear posts an EnabledFlag event and cancel posts a ClickEvent, and neither touches filterData
 * or the query.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;

import com.brimelia.route.hotel.entity.newapi.HotelFilter;
import com.brimelia.route.hotel.entity.newapi.HotelFilterData;
import com.brimelia.route.hotel.entity.newapi.ListData;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.EnabledFlag;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

import java.util.ArrayList;
import java.util.List;

class HotelScreeningClickListener implements View.OnClickListener {
    final HotelScreeningFragment fragment;

    HotelScreeningClickListener(HotelScreeningFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        int viewID = v.getId();
        switch (viewID){
            case R.id.screening_clear_btn: // 清除
                EnabledFlag enabledFlag = new EnabledFlag();
                fragment.eventBus.post(enabledFlag);
                break;
            case R.id.screening_confirm_btn: // 确定
                HotelFilter hotelFilter = fragment.listQuery.getHotelFilter();
                // The committed list is emptied and refilled in place rather than replaced, so it
                // ends as a copy of the working selection's category list.
                fragment.filterData.getHotelFilterDatas().clear();
                fragment.filterData.getHotelFilterDatas().addAll(fragment.selectedFilterData.getHotelFilterDatas());
                fragment.filterData.setSelectIndex(fragment.selectIndex);

                List<HotelFilterData> hotelFilterDatas = fragment.filterData.getHotelFilterDatas();
                // These three lists are emptied below before refilling, so options deselected
                // since the last confirm drop out of the filter instead of piling up.
                ArrayList<Integer>    brimeliaRec = hotelFilter.getBrimeliaRec();
                ArrayList<String>     brand = hotelFilter.getBrand();
                ArrayList<String>     svc = hotelFilter.getSvc();
                // 先清空
                brimeliaRec.clear();
                brand.clear();
                svc.clear();
                // Category order fixes the meaning: index 0 feeds brimeliaRec, 1 feeds brand, 2 feeds
                // svc, and later categories are ignored. Entry 0 of each is "any" and is always
                // skipped.
                for (int i = 0; i < hotelFilterDatas.size(); i++){
                    List<ListData> listData = hotelFilterDatas.get(i).getData();
                    for (int j = 0; j < listData.size(); j ++){
                        if (j != 0){
                            ListData    data = listData.get(j);
                            // Example: if category 1 holds any, A and B and only B is selected,
                            // brand ends as just B's id; selecting only any leaves brand empty.
                            if (data.isSelect()){
                                if (i == 0){
                                    try {
                                        // An id such as "12" is added as 12; a non-numeric id
                                        // throws NumberFormatException and is dropped, and the
                                        // other selections are kept.
                                        brimeliaRec.add(Integer.valueOf(data.getId()));
                                    } catch (NumberFormatException e) {
                                        // 非数字的id不加入
                                    }
                                } else if (1 == i){
                                    brand.add(data.getId());
                                } else if (2 == i){
                                    svc.add(data.getId());
                                }
                            }
                        }
                    }
                }
                FragmentTypeEvent fragmentEvent = new FragmentTypeEvent();
                fragmentEvent.setFragmentType(FragmentType.HOTEL_FILTER_FRAGMENT);
                // The event is posted only after the filter lists are rebuilt, so the query is
                // complete when it goes out.
                fragment.eventBus.post(fragmentEvent);
                break;
            case R.id.option_finish_btn:// 取消，关闭当前的fragment
                ClickEvent clickEvent = new ClickEvent();
                fragment.eventBus.post(clickEvent);
                break;
        }
    }
}
