/*
 * Watches the nickname field. Empty text disables the confirm button. Non-empty text enables it,
 * and if StringUtils rejects the text, the text is replaced with TextHelper's truncated form.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

import co.brimelia.common.util2.StringUtils;

import com.brimelia.uitls.TextHelper;

class UserNicknameWatcher implements TextWatcher {

    final UserInfoFragment fragment;
    boolean formatting;

    UserNicknameWatcher(UserInfoFragment fragment) {
        this.fragment = fragment;
        formatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The formatting flag prevents re-entry, because s.replace fires afterTextChanged again.
        // Without the flag, the nested call would rework text that is already being rewritten.
        if (!formatting) {
            formatting = true;
            if (s.toString().equals("")) {
                fragment.confirmButton.setEnabled(false);
            } else {
                fragment.confirmButton.setEnabled(true);

                if (!StringUtils.isValidInput(s.toString())) {
                    // 输入不合法时替换为处理后的文本
                    s.replace(0, s.length(), TextHelper.truncateByWidth(s.toString()));
                }
            }
            formatting = false;
        }
    }
}
