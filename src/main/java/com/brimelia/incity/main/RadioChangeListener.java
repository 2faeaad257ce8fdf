/*
 * Hides owner's extraLayout when the checked radio button is the first entry of shoppingIds. Any
 * other checked id shows it, including ids not in shoppingIds.
 */
package com.brimelia.incity.main;

import android.support.annotation.IdRes;
import android.view.View;

import com.brimelia.incity.main.ui.AdvancedRadioGroup;
import com.brimelia.incity.main.ui.OnRadioCheckedListener;

class RadioChangeListener implements OnRadioCheckedListener {
    
    final InCityDetailPreference owner;
    
    RadioChangeListener(InCityDetailPreference owner) {
        this.owner = owner;
    }
    
    @Override
    public void onRadioChecked(AdvancedRadioGroup advancedRadioGroup, @IdRes int checkedId) {
        if (checkedId == owner.shoppingIds[0]) {
            owner.extraLayout.setVisibility(View.GONE);
        } else {
            owner.extraLayout.setVisibility(View.VISIBLE);
        }
    }
}
