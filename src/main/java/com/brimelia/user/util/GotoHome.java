/*
 * Opens HomeActivity from any Context.
 */
package com.brimelia.user.util;

import android.content.Context;
import android.content.Intent;

import com.brimelia.activity.HomeActivity;

public class GotoHome {
    public static void toHome(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        // If HomeActivity is already in the task, the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
