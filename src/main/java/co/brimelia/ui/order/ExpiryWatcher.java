/*
 * Text watcher for the guarantee screen that calls its showCardIcon after each edit is applied; it
 * passes nothing on, so showCardIcon reads whatever state it needs itself.
 */
package co.brimelia.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the card type's icon for the card number typed so far, after every change.
 */
class ExpiryWatcher implements TextWatcher {
    final OrderCreateGuaranteeAty activity;

    ExpiryWatcher(OrderCreateGuaranteeAty a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.showCardIcon();
    }
}
