package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * Change Password Page
 * <p/>
 * {@link R.id#changePasswordNew} 和 {@link R.id#changePasswordConfirm}上的FocusChangeListener
 * <p/>
 * @see android.view.View.OnFocusChangeListener
 */
class ChangePasswordFieldFocusListener implements View.OnFocusChangeListener {

    final ChangePasswordActivity activity;

    ChangePasswordFieldFocusListener(ChangePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus){
        // The view id picks which clear button to hide; any id other than changePasswordNew maps
        // to the confirm field's button.
        if (!hasFocus) {
            activity.findViewById(v.getId() == R.id.changePasswordNew
                    ? R.id.changePasswordClear : R.id.confirmPasswordClear).setVisibility(View.INVISIBLE);
        } else {
            // Each field's clear button appears only when that field has focus and its own text is
            // non-empty.
            if (!activity.newPassword.getText().toString().equals("")) {
                if (v.getId() == R.id.changePasswordNew)
                    activity.findViewById(R.id.changePasswordClear).setVisibility(View.VISIBLE);
            }

            if (!activity.confirmPassword.getText().toString().equals("")) {
                if (v.getId() == R.id.changePasswordConfirm)
                    activity.findViewById(R.id.confirmPasswordClear).setVisibility(View.VISIBLE);
            }
        }
    }
}
