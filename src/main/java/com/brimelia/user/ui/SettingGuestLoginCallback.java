/*
 * Guest-login callback for SettingFragment that calls the fragment's goHome once the guest is the
 * current user.
 */
package com.brimelia.user.ui;

/**
 * The guest account that the settings page logs in after a logout: it becomes the current user
 * and the home screen shows the settings again.
 */
class SettingGuestLoginCallback extends GuestLoginCallback {
    final SettingFragment fragment;

    SettingGuestLoginCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    void goHome() {
        // A reply that arrives after the fragment has left its activity skips goHome, but the
        // guest stays set as the current user.
        if (fragment.getActivity() != null) {
            fragment.goHome();
        }
    }
}
