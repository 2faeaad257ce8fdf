/*
 * Routes clicks on LoginFragment's views: it closes the host activity, clears the account or
 * password text, toggles whether the password is shown, or submits the login. Submitting picks a
 * login type from the account text, fills the fragment's shared registerQuery, and hands it to a
 * new LoginTask.
 */
package com.brimelia.user.ui;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;

import co.brimelia.common.util2.StringUtils;
import co.brimelia.common.util2.ToastUtils;
import com.brimelia.R;

class LoginFragmentClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginFragmentClickListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.headerButtonLeft:
            fragment.getActivity().finish();
            break;
        case R.id.clear_account_button:
            fragment.accountEdit.getText().clear();
            break;
        case R.id.clear_password_button:
            fragment.passwordEdit.getText().clear();
            break;
        case R.id.forgot_password:
            // Here hasSubmitted works as the show-password flag: false means hidden, so this
            // branch reveals the text with showIcon, and the else branch hides it again with
            // hideIcon.
            if (!fragment.hasSubmitted) {
                fragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // The typeface is reset after each input-type change so both modes draw with the
                // default font.
                fragment.passwordEdit.setTypeface(Typeface.DEFAULT);
                fragment.hasSubmitted = true;
                // Puts the cursor at the end of the text; for example, a 6-character password
                // leaves it at position 6.
                fragment.passwordEdit.setSelection(fragment.passwordEdit.getText().toString().length());
                fragment.forgotPasswordLink.setCompoundDrawablesWithIntrinsicBounds(fragment.showIcon, null, null, null);
            } else {
                fragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fragment.passwordEdit.setTypeface(Typeface.DEFAULT);
                fragment.hasSubmitted = false;
                fragment.passwordEdit.setSelection(fragment.passwordEdit.getText().toString().length());
                fragment.forgotPasswordLink.setCompoundDrawablesWithIntrinsicBounds(fragment.hideIcon, null, null, null);
            }
            break;
        case R.id.button_login:
            String accountName = fragment.accountEdit.getText().toString();
            // The phone check runs on the raw text, but the username sent drops every space, so
            // "12 34" is sent as "1234"; email usernames are sent unchanged.
            if (StringUtils.isPhoneNumber(accountName)) {
                fragment.registerQuery.setBtype("mobile");
                fragment.registerQuery.setUsername(fragment.accountEdit.getText().toString().replaceAll(" ", ""));
                fragment.registerQuery.setPassword(fragment.passwordEdit.getText().toString());
                // Each submission creates a new LoginTask, while registerQuery is the same object
                // every time, with btype, username and password overwritten on each attempt.
                new LoginTask(fragment).execute(fragment.registerQuery);
            } else if (StringUtils.isEmail(accountName)) {
                fragment.registerQuery.setBtype("email");
                fragment.registerQuery.setUsername(fragment.accountEdit.getText().toString());
                fragment.registerQuery.setPassword(fragment.passwordEdit.getText().toString());
                new LoginTask(fragment).execute(fragment.registerQuery);
            } else {
                // Text that is neither a phone number nor an email starts no task and only shows a
                // toast.
                ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.user_center_general_account_error));
            }
            break;
        }
    }
}
