/*
 * Reformats the field after each edit: all non-digits are dropped, then spaces go before the 4th
 * and 8th digits, so "13800000000" shows as "138 0000 0000".
 */
package com.brimelia.uitls;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows a mobile number in groups of 3, 4 and 4 digits: "138 0000 0000".
 */
public class PhoneTextWatcher implements TextWatcher {

    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Digits past the 11th get no more spaces, so 12 digits give "138 0000 00001".
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        // The text is only rewritten when it differs, and formatting blocks the nested call that
        // replace triggers.
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
        }
    }
}
