/*
 * Updates one traffic option's icon and text colour when its checkbox changes. The checkbox's
 * Integer tag is the index into owner's parallel icon, text and on/off resource arrays.
 */
package com.brimelia.incity.main;

import android.widget.CompoundButton;

class ColorToggleListener implements CompoundButton.OnCheckedChangeListener {
    
    final InCityDetailPreference owner;
    
    ColorToggleListener(InCityDetailPreference owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean b) {
        // Checkboxes without a tag are ignored; a tag outside the arrays' bounds throws.
        Integer index = (Integer) checkBox.getTag();
        if (index != null) {
            if (b) {
                owner.trafficIcons[index].setImageResource(owner.trafficIconsOn[index]);
                owner.trafficTexts[index].setTextColor(0xFF41444E);
            } else {
                owner.trafficIcons[index].setImageResource(owner.trafficIconsOff[index]);
                owner.trafficTexts[index].setTextColor(0xFF8D919C);
            }
        }
    }
}
