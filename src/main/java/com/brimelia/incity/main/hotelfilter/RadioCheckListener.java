/*
 * Forwards the id of the newly checked radio button to SingleChoicePopup.applySelection, which
 * updates the anchor and closes the popup.
 */
package com.brimelia.incity.main.hotelfilter;

import android.widget.RadioGroup;

// 单选按钮选中后应用选择
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final SingleChoicePopup popup;
    
    RadioCheckListener(SingleChoicePopup pop)
    {
        popup = pop;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        popup.applySelection(checkedId);
    }
}
