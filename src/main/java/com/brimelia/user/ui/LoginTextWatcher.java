/*
 * Enables the fragment's loginButton only while both the account and password fields hold text. It
 * rechecks both fields after every change, whichever field changed.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {

    final LoginFragment fragment;

    LoginTextWatcher(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

    }

    @Override
    public void afterTextChanged(Editable s){
        // For example, account "a" with an empty password disables the button, and typing one
        // password character enables it.
        if (fragment.accountEdit.getText().toString().equals("") || fragment.passwordEdit.getText().toString().equals("")) {
            fragment.loginButton.setEnabled(false);
        } else {
            fragment.loginButton.setEnabled(true);
        }
    }

}
