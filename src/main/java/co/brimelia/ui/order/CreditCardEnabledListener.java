/*
 * Enables the credit card screen's submit button while the watched form fields report filled, and
 * disables it otherwise.
 */
package co.brimelia.ui.order;

import co.brimelia.common.util.FilledListener;

class CreditCardEnabledListener implements FilledListener {
    final OrderCreditCard4EnAty activity;
    CreditCardEnabledListener(OrderCreditCard4EnAty a) {
        activity = a;
    }
    @Override
    public void onFilledChanged(boolean filled) {
        activity.submitButton.setEnabled(filled);
    }
}
