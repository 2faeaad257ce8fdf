/*
 * Finishes OrderConfirmLilterAty when its close view is clicked, with no other action.
 */
package co.brimelia.ui.order;

import android.view.View;

class ConfirmCloseClickListener implements View.OnClickListener {

    final OrderConfirmLilterAty activity;

    ConfirmCloseClickListener(OrderConfirmLilterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
