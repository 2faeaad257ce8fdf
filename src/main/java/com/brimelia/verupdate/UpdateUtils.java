/*
 * Saves and reads the single app version the user chose to ignore, under the config key
 * "ignore_new_version". Each operation has one form that takes a BaseActivity and one that takes a
 * Context.
 */
package com.brimelia.verupdate;

import android.content.Context;

import com.brimelia.BaseActivity;

public class UpdateUtils {

    public static final void ingnoreVersion(BaseActivity content, String updateVersion,
                                            boolean ignored) {
        // Passing false writes an empty string, which is also the getters' default, so a cleared
        // value and a never-set one read the same.
        content.getConfig().edit()
                .putString("ignore_new_version", ignored ? updateVersion : "")
                .commit();
    }

    public static final void ingnoreVersion(Context content, String updateVersion, boolean ignored) {
        BaseActivity.getConfig(content).edit()
                .putString("ignore_new_version", ignored ? updateVersion : "")
                .commit();
    }

    public static final String getIngnoredVersion(BaseActivity content) {
        return content.getConfig().getString("ignore_new_version", "");
    }

    public static final String getIngnoredVersion(Context content) {
        return BaseActivity.getConfig(content).getString("ignore_new_version", "");
    }
}
