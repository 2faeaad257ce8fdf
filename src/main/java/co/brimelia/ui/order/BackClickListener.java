/*
 * Click handler that passes every click to the loading screen's back-press handling, so it acts
 * like the back key.
 */
package co.brimelia.ui.order;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OrderLoadingAty activity;
    BackClickListener(OrderLoadingAty a) {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
