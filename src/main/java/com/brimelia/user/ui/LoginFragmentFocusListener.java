/*
 * Updates LoginFragment's account and password fields as focus moves. A field's clear button is
 * hidden when the field loses focus and shown on focus only if the field has text. The field's
 * icon and text color also switch between a focused and a normal look.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

class LoginFragmentFocusListener implements View.OnFocusChangeListener {

    final LoginFragment fragment;

    LoginFragmentFocusListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus){
        if (!hasFocus) {
            // Any view other than account maps to the password clear button, so this listener
            // suits only these two fields.
            fragment.rootView.findViewById(
                    v.getId() == R.id.account ? R.id.clear_account_button : R.id.clear_password_button)
                    .setVisibility(View.INVISIBLE);
        } else {
            if (!fragment.accountEdit.getText().toString().equals(""))
                if (v.getId() == R.id.account)
                    fragment.rootView.findViewById(R.id.clear_account_button).setVisibility(View.VISIBLE);
            if (!fragment.passwordEdit.getText().toString().equals(""))
                if (v.getId() == R.id.password)
                    fragment.rootView.findViewById(R.id.clear_password_button).setVisibility(View.VISIBLE);
        }

        // This runs on both focus gain and focus loss. hasFocus picks the focus drawable and
        // 0xff41444e, otherwise the normal drawable and 0xff8d919c. The drawables are set on
        // clearAccountButton and clearPasswordButton.
        switch (v.getId()) {
        case R.id.account:
            fragment.clearAccountButton.setImageDrawable(hasFocus
                    ? fragment.getResources().getDrawable(R.drawable.icon_account_focus)
                    : fragment.getResources().getDrawable(R.drawable.icon_account_normal));
            fragment.accountEdit.setTextColor(hasFocus ? 0xff41444e : 0xff8d919c);
            break;
        case R.id.password:
            fragment.clearPasswordButton.setImageDrawable(hasFocus
                    ? fragment.getResources().getDrawable(R.drawable.icon_password_focus)
                    : fragment.getResources().getDrawable(R.drawable.icon_password_normal));
            fragment.passwordEdit.setTextColor(hasFocus ? 0xff41444e : 0xff8d919c);
            break;
        }
    }
}
