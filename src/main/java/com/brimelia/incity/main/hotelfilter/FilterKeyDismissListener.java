/*
 * Key handler for MultiFilterPopup's content view. The back key dismisses the popup and returns
 * true to consume the event. Every other key returns false so normal handling continues.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.KeyEvent;
import android.view.View;

class FilterKeyDismissListener implements View.OnKeyListener
{
    final MultiFilterPopup filter;
    
    FilterKeyDismissListener(MultiFilterPopup pop)
    {
        filter = pop;
    }
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.filter.dismiss();
            return true;
        }
        return false;
    }
    
}
