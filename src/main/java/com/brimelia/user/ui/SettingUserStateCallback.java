/*
 * On each refresh, redraws SettingFragment's user info and then the visibility of its items, in
 * that order.
 */
package com.brimelia.user.ui;

import com.brimelia.common.application.Refreshable;

/**
 * Redraws the settings page when the current user changes.
 */
class SettingUserStateCallback implements Refreshable {
    final SettingFragment fragment;

    SettingUserStateCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.refreshUserInfo();
        fragment.updateItemVisibility();
    }
}
