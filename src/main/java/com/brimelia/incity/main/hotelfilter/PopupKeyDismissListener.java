/*
 * The back key dismisses the SingleChoicePopup, and true is returned to consume it; other keys
 * return false. Key-down and key-up both arrive here, and dismiss()'s isChecked guard skips the
 * anchor reset on the second call.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.KeyEvent;
import android.view.View;

/**
 * <Pre>
 * 功能说明：
 *   响应返回按键，关闭弹窗
 * </Pre>
 * 
 */
class PopupKeyDismissListener implements View.OnKeyListener
{
    final SingleChoicePopup popup;
    
    PopupKeyDismissListener(SingleChoicePopup pop)
    {
        popup = pop;
    }
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.popup.dismiss();
            return true;
        }
        return false;
    }
    
}
