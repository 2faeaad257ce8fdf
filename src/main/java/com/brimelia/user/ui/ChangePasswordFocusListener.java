/*
 * Hides the original-password clear button when that field loses focus, and shows it on focus only
 * if the activity's originalPassword field already has text.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * Change Password Page
 * <p/>
 * 原密码输入框的FocusChangeListener
 *
 * @see android.view.View.OnFocusChangeListener
 */
class ChangePasswordFocusListener implements View.OnFocusChangeListener {

    final ChangePasswordActivity activity;

    ChangePasswordFocusListener(ChangePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus){
        if (!hasFocus) {
            // Focus loss hides the button whatever the text, so the button never stays visible on
            // an unfocused field.
            activity.findViewById(R.id.clear_original_button).setVisibility(View.INVISIBLE);
        } else {
            if (!activity.originalPassword.getText().toString()
                    .equals("")) {
                activity.findViewById(R.id.clear_original_button)
                        .setVisibility(View.VISIBLE);
            }
        }
    }
}
