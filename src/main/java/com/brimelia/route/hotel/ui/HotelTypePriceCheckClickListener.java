/*
 * Handles taps on the star-type check views and the "any type" view of the type and price panel.
 * Each type view toggles itself, restyles, and passes its fixed index to the fragment's selectType
 * or deselectType. Selecting a specific type also unchecks and unstyles the any view. The indices
 * follow checkBoxTypePrices, not the view order: economy 0, budget 1, standard 2, luxury 3,
 * comfort 4, deluxe 5 and suite 6, while any is entry 7. Tapping the any view turns it off, or
 * calls resetSelection when it was off.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;

class HotelTypePriceCheckClickListener implements View.OnClickListener{
    final HotelTypePriceFragment fragment;

    HotelTypePriceCheckClickListener(HotelTypePriceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        int           id = v.getId();
        switch (id){
            case R.id.type_economy:  // 经济型
                // isChecked is read before toggle, so this branch handles a view that was on, and
                // toggle then turns it off.
                if (fragment.economyView.isChecked()){
                    fragment.economyView.toggle();
                    fragment.applyUnselectedStyle(fragment.economyView);
                    fragment.deselectType(0);
                    // Economy is the only type whose deselect also calls clearDefaultSelection.
                    fragment.clearDefaultSelection();
                } else {
                    // Example: tapping an unchecked economy view checks and styles it, turns the
                    // any view off and calls selectType(0).
                    fragment.economyView.toggle();
                    fragment.applySelectedStyle(fragment.economyView);
                    // The any view is set with setChecked rather than toggle, so it ends off
                    // whatever state it had.
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(0);
                }
                break;
            case R.id.type_budget:    // 舒适型
                if (fragment.budgetView.isChecked()){
                    fragment.budgetView.toggle();
                    fragment.applyUnselectedStyle(fragment.budgetView);
                    fragment.deselectType(1);
                } else {
                    fragment.budgetView.toggle();
                    fragment.applySelectedStyle(fragment.budgetView);
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(1);
                }
                break;
            case R.id.type_standard:  // 标准
                if (fragment.standardView.isChecked()){
                    fragment.standardView.toggle();
                    fragment.applyUnselectedStyle(fragment.standardView);
                    fragment.deselectType(2);
                } else {
                    fragment.standardView.toggle();
                    fragment.applySelectedStyle(fragment.standardView);
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(2);
                }
                break;
            case R.id.type_comfort:  // 高档
                if (fragment.comfortView.isChecked()){
                    fragment.comfortView.toggle();
                    fragment.applyUnselectedStyle(fragment.comfortView);
                    // Comfort passes index 4 and luxury below passes 3; the index, not the view's
                    // position, decides which entry of checkBoxTypePrices changes.
                    fragment.deselectType(4);
                } else {
                    fragment.comfortView.toggle();
                    fragment.applySelectedStyle(fragment.comfortView);
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(4);
                }

                break;
            case R.id.type_luxury:  // 豪华
                if (fragment.luxuryView.isChecked()){
                    fragment.luxuryView.toggle();
                    fragment.applyUnselectedStyle(fragment.luxuryView);
                    fragment.deselectType(3);
                } else {
                    fragment.luxuryView.toggle();
                    fragment.applySelectedStyle(fragment.luxuryView);
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(3);
                }
                break;
            case R.id.type_deluxe:  // 奢华
                if (fragment.deluxeView.isChecked()){
                    fragment.deluxeView.toggle();
                    fragment.applyUnselectedStyle(fragment.deluxeView);
                    fragment.deselectType(5);
                } else {
                    fragment.deluxeView.toggle();
                    fragment.applySelectedStyle(fragment.deluxeView);
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(5);
                }
                break;
            case R.id.type_suite:   // 超豪华
                if (fragment.suiteView.isChecked()){
                    fragment.suiteView.toggle();
                    fragment.applyUnselectedStyle(fragment.suiteView);
                    fragment.deselectType(6);
                } else {
                    fragment.suiteView.toggle();
                    fragment.applySelectedStyle(fragment.suiteView);
                    fragment.anyTypeView.setChecked(false);
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.selectType(6);
                }
                break;
            case R.id.type_any:
                // Turning any off only unchecks and unstyles the view and clears entry 7's flag;
                // the type views stay as they were.
                if (fragment.anyTypeView.isChecked()){
                    fragment.applyUnselectedStyle(fragment.anyTypeView);
                    fragment.anyTypeView.toggle();
                    fragment.checkBoxTypePrices.get(7).setIsSelected(0);
                } else {
                    // This branch leaves the view changes to resetSelection, the same call the
                    // clear button makes in HotelTypePriceClickListener.
                    fragment.resetSelection(); //设置为单选
                }
                break;
        }
    }
}
