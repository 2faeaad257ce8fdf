/*
 * On confirm, writes the checked star tags and the seek bar's selected price range into the given
 * HotelFilter, then closes the popup with that filter as the result.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;
import android.widget.CheckBox;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class PriceConfirmClickListener implements View.OnClickListener {
    final StarPricePopup popup;
    final HotelFilter filter;

    PriceConfirmClickListener(StarPricePopup popup,HotelFilter filter) {
        this.popup = popup;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        Set<Integer> starFilter = new HashSet<>();
        //保存当前选择的星级
        for (int i = 0; i < popup.starContainer.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) popup.starContainer.getChildAt(i);
            if (checkBox.isChecked()) {
                // Child i is paired with starGroups[i], the order in which the constructor added
                // the tags, and each checked tag adds all its codes; for example, the first and
                // sixth tags give {1,2,10,11}.
                for (int i1 = 0; i1 < popup.starGroups[i].length; i1++) {
                    starFilter.add(popup.starGroups[i][i1]);
                    Logger.log("i:"+i+"j:"+i1);
                }
            }
        }

        ArrayList<Integer> list = new ArrayList<Integer>();
        // The list order follows the HashSet, not the tags. With no tag checked the list is empty,
        // which restoreSelection reads as any.
        list.addAll(starFilter);

        Logger.log("set:" + JsonUtil.toJson(list));
        filter.setStars(list);

        //保存当前选择的价格
        System.out.println("LZ "+ popup.priceSeekBar.getSelectedMinValue() +" "+ popup.priceSeekBar.getSelectedMaxValue());
        // Both thumbs are stored as selected, even when they sit at the seek bar's ends.
        filter.setPriceMin(popup.priceSeekBar.getSelectedMinValue());
        filter.setPriceMax(popup.priceSeekBar.getSelectedMaxValue());
        popup.dismissWithResult(filter);
    }
}
