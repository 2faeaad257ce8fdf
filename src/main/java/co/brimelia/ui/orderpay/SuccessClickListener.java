package co.brimelia.ui.orderpay;

import android.view.View;

/**
 * Click handler for the success page's button. It builds a fresh navigation callback on each click
 * and calls its success path directly.
 */
class SuccessClickListener implements View.OnClickListener {
    final OrderPaySuccessAty successActivity;

    SuccessClickListener(OrderPaySuccessAty activity) {
        this.successActivity = activity;
    }

    @Override
    public void onClick(View v) {
        SuccessNavigateCallback callback = new SuccessNavigateCallback(this);
        callback.navigateOnSuccess();
    }
}
