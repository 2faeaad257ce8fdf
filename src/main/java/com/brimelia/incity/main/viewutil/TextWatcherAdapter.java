/*
 * Every TextWatcher callback is empty, so a subclass overrides only the ones it needs and the
 * others do nothing.
 */
package com.brimelia.incity.main.viewutil;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher that does nothing, for subclasses to take only the calls they need.
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
