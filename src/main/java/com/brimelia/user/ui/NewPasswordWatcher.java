/*
 * Toggles ChangePasswordActivity's clear button for the new password after each edit of that
 * field.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the new password field of ChangePasswordActivity while the field holds
 * text.
 */
class NewPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    NewPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shown for any length above zero, spaces included; INVISIBLE keeps the button's space, so
        // the field does not reflow.
        activity.clearNewButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
