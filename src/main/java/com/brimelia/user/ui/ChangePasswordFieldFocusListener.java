/*
 * Shows or hides the clear buttons of the new-password and confirm-password fields as focus moves.
 * One instance serves both fields, telling them apart by view id, and reads their text through the
 * activity's newPassword and confirmPassword fields.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * Change Password Page
 * <p/>
 * {@link R.id#new_password} 和 {@link R.id#confirm_password}上的FocusChangeListener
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
        if (!hasFocus) {
            // Any view other than new_password maps to the confirm field's clear button, so this
            // listener suits only these two fields.
            activity.findViewById(v.getId() == R.id.new_password
                    ? R.id.clear_new_button : R.id.clear_confirmed_button).setVisibility(View.INVISIBLE);
        } else {
            // On focus, a field's clear button appears only if the field already holds text.
            if (!activity.newPassword.getText().toString().equals("")) {
                if (v.getId() == R.id.new_password)
                    activity.findViewById(R.id.clear_new_button).setVisibility(View.VISIBLE);
            }

            if (!activity.confirmPassword.getText().toString().equals("")) {
                if (v.getId() == R.id.confirm_password)
                    activity.findViewById(R.id.clear_confirmed_button).setVisibility(View.VISIBLE);
            }
        }
    }
}
