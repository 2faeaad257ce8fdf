/*
 * Toggles ChangePasswordActivity's clear button for the repeated password after each edit of that
 * field; only afterTextChanged acts.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the repeated password field of ChangePasswordActivity while the field holds
 * text.
 */
class ConfirmPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    ConfirmPasswordWatcher(ChangePasswordActivity activity) {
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
        // Length is not trimmed, so a single space shows the button; INVISIBLE rather than GONE
        // keeps the button's space, so the row does not shift as typing starts or the field
        // empties.
        activity.clearConfirmButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
