/*
 * Dialog button that opens the screen for changing the bound contact. The phone screen opens when
 * platform is "mobile" and the email screen for any other value, and both are marked with the
 * "changeContact" action.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the bound mobile's or email's screen to change it.
 */
final class ChangeBindListener implements DialogInterface.OnClickListener {
    final AccountBindActivity activity;
    final String platform;

    ChangeBindListener(AccountBindActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // platform must not be null, and the match is exact, so "Mobile" selects the email screen.
        Intent intent = new Intent(activity, platform.equals("mobile")
                ? PersonalCenterBindPhoneActivity.class : PersonalCenterBindEmailActivity.class);
        intent.putExtra("action", "changeContact");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
