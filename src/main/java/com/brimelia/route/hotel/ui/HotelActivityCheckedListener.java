/*
 * Keeps the three filter tabs of the hotel list mutually exclusive and shows the panel fragment
 * that matches the checked tab. Checking a tab unchecks the other two and points activity.fragment
 * at its panel. It then adds that fragment to the list-options container, or shows it if it was
 * added before. Unchecking a tab hides the fragment held in activity.fragment and clears it, so
 * that field ties the two branches together.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.widget.CompoundButton;

class HotelActivityCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final HotelActivity activity;

    HotelActivityCheckedListener (HotelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){

        if (isChecked) {
            switch (buttonView.getId()){
                // 综合排序
                case R.id.hotel_tab_sort:
                    // The other tabs are unchecked before fragment is reassigned. A tab that was
                    // checked fires this listener with isChecked false, and that call hides the
                    // panel still held in activity.fragment.
                    activity.secondCheckBox.setChecked(false);
                    activity.thirdCheckBox.setChecked(false);
                    activity.fragment = activity.sortFragment;
                    break;
                // 筛选
                case R.id.hotel_tab_type:
                    activity.firstCheckBox.setChecked(false);
                    activity.thirdCheckBox.setChecked(false);
                    activity.fragment = activity.screeningFragment;
                    break;
                // 型号价格
                case R.id.hotel_tab_screening:
                    activity.firstCheckBox.setChecked(false);
                    activity.secondCheckBox.setChecked(false);
                    activity.fragment = activity.typePriceFragment;
                    break;
            }
            // The fragment is added only the first time; adding the same fragment twice throws, so
            // later openings just show it.
            if (!activity.fragment.isAdded()){
                activity.fragmentManager.beginTransaction().add(R.id.f_hotel_list_options, activity.fragment).commit();
            } else {
                activity.fragmentManager.beginTransaction().show(activity.fragment).commit();
            }
        }  else {
            activity.fragmentManager.beginTransaction().hide(activity.fragment).commit();
            activity.fragment = null;
        }
    }
}
