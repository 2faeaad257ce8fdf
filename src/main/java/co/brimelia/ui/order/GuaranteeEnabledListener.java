/*
 * Enables the guarantee screen's confirm button while the watched form fields report filled, and
 * disables it otherwise.
 */
package co.brimelia.ui.order;

import co.brimelia.common.util.FilledListener;

class GuaranteeEnabledListener implements FilledListener {
    final OrderCreateGuaranteeAty activity;
    GuaranteeEnabledListener(OrderCreateGuaranteeAty a) {
        activity = a;
    }
    @Override
    public void onFilledChanged(boolean filled) {
        activity.confirmButton.setEnabled(filled);
    }
}
