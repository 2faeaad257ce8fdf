/*
 * Lets the keyboard's Go action submit the login form by clicking the fragment's loginButton, but
 * only while that button is enabled.
 */
package com.brimelia.user.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginFragment fragment;

    LoginEditorActionListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (fragment.loginButton.isEnabled())
                fragment.loginButton.performClick();
            // Go is consumed even when the button is disabled; every other action returns false so
            // its default handling continues.
            return true;
        }
        return false;
    }
}
