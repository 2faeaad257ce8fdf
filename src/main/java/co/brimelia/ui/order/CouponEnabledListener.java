/*
 * Enables the title bar subtitle on the coupon screen while the watched input reports filled, and
 * disables it otherwise.
 */
package co.brimelia.ui.order;

import co.brimelia.common.util.FilledListener;

class CouponEnabledListener implements FilledListener {
    final OrderCreateCouponAty activity;
    CouponEnabledListener(OrderCreateCouponAty a) {
        activity = a;
    }
    @Override
    public void onFilledChanged(boolean filled) {
        activity.titleBar.subtitleText.setEnabled(filled);
    }
}
