/*
 * Keeps VerifyContactInfoFragment's confirm button in step with the code field after every edit:
 * enabled and fully opaque while a code is present, disabled and dimmed while it is not.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the confirm button of VerifyContactInfoFragment once a code is typed.
 */
class CodeTextWatcher implements TextWatcher {
    final VerifyContactInfoFragment fragment;

    CodeTextWatcher(VerifyContactInfoFragment fragment) {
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
        // Trimming first means a field of only spaces counts as empty, so "  " leaves the button
        // disabled.
        boolean hasCode = s.toString().trim().length() > 0;
        fragment.confirmButton.setEnabled(hasCode);
        fragment.confirmButton.setAlpha(hasCode ? 1.0F : 0.5F);
    }
}
