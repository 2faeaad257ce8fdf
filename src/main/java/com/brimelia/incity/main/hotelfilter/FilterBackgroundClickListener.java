/*
 * Click handler that closes its MultiFilterPopup. It is installed on the popup's content view, so
 * tapping the background dismisses the popup.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

class FilterBackgroundClickListener implements View.OnClickListener
{
    final MultiFilterPopup filter;
    
    FilterBackgroundClickListener(MultiFilterPopup pop)
    {
        filter = pop;
    }
    
    @Override
    public void onClick(View v)
    {
        filter.dismiss(); // 点击背景消失
        
    }
    
}
