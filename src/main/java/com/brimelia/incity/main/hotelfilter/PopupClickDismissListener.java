/*
 * Click handler that dismisses a SingleChoicePopup. The popup's dismiss() clears and unchecks its
 * anchor when the anchor is still checked.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

// 单击父布局，消失
class PopupClickDismissListener implements View.OnClickListener
{
    final SingleChoicePopup popup;
    
    PopupClickDismissListener(SingleChoicePopup pop)
    {
        popup = pop;
    }
    
    @Override
    public void onClick(View view)
    {
        this.popup.dismiss();
    }
    
}
