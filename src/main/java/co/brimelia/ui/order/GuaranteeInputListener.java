/*
 * FilledListener that copies the filled flag onto the confirm button's enabled state, so the
 * button follows every change the form reports.
 */
package co.brimelia.ui.order;

import co.brimelia.common.util.FilledListener;

/**
 * Enables the guarantee's confirm button while the card form is filled.
 */
class GuaranteeInputListener implements FilledListener {
    final OrderCreateGuaranteeAty activity;

    GuaranteeInputListener(OrderCreateGuaranteeAty a) {
        activity = a;
    }

    @Override
    public void onFilledChanged(boolean filled) {
        activity.confirmButton.setEnabled(filled);
    }
}
