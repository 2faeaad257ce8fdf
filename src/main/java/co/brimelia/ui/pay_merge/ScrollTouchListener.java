/*
 * Touch listener for the final confirm screen's scrolling page. On every touch event it moves
 * focus to the touched view and hides the soft keyboard for that view's window.
 */
package co.brimelia.ui.pay_merge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the final confirm screen's page takes the focus from the remark and closes the
 * keyboard; the touch still scrolls.
 */
class ScrollTouchListener implements View.OnTouchListener {
    final OrderCreateConfirmFinalAty activity;

    ScrollTouchListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the view still scrolls. The listener
        // runs for every event of the gesture, not only the first.
        return false;
    }
}
