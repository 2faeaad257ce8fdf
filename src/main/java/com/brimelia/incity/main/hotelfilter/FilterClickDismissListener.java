/*
 * Click handler that dismisses a MultiFilterPopup. The popup's dismiss() clears and unchecks the
 * anchor if the anchor is still checked.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

// 单击父布局，消失
class FilterClickDismissListener implements View.OnClickListener
{
    final MultiFilterPopup filter;
    
    FilterClickDismissListener(MultiFilterPopup pop)
    {
        filter = pop;
    }
    
    @Override
    public void onClick(View view)
    {
            this.filter.dismiss();
    }
    
}
