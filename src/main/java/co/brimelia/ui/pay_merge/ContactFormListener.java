/*
 * Connects a FilledListener to the billing address screen: each change in whether the form is
 * filled sets the confirm button's enabled state to match.
 */
package co.brimelia.ui.pay_merge;

import co.brimelia.common.util.FilledListener;

/**
 * Enables the billing address's confirm button only while every field of the form is filled.
 */
class ContactFormListener implements FilledListener {
    final BillingAddressAty activity;

    ContactFormListener(BillingAddressAty a) {
        activity = a;
    }

    @Override
    public void onFilledChanged(boolean filled) {
        activity.confirmButton.setEnabled(filled);
    }
}
