/*
 * Rewrites the field after each edit to keep only letters and digits, upper-cased, so "e12 345-6"
 * becomes "E123456".
 */
package com.brimelia.uitls;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a document number to upper-case letters and digits.
 */
public class PassportTextWatcher implements TextWatcher {

    /**
     * Set while replace runs, because replace calls this watcher again; the nested call returns at
     * once.
     */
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
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // isLetterOrDigit also accepts letters of other scripts, and those are kept.
            if (Character.isLetterOrDigit(c)) sb.append(Character.toUpperCase(c));
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
        }
    }
}
