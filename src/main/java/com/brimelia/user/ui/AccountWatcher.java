/*
 * Keeps LoginFragment's clear button in step with the account field, reacting only after each
 * change.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the account field's clear button while the field holds text.
 */
class AccountWatcher implements TextWatcher {
    final LoginFragment fragment;

    AccountWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the field does not shift as text
        // comes and goes. clearAccountButton is read straight from the fragment.
        fragment.clearAccountButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
