/*
 * Enables the contact screen's next button while the form reports filled, and disables it
 * otherwise.
 */
package co.brimelia.ui.order;

import co.brimelia.common.util.FilledListener;

class ContactFormListener implements FilledListener {
    final OrderCreateContactAty activity;
    ContactFormListener(OrderCreateContactAty a) {
        activity = a;
    }
    @Override
    public void onFilledChanged(boolean filled) {
        activity.nextButton.setEnabled(filled);
    }
}
