/*
 * Keeps one ignored-version string in the app preferences under a single key, and reads it back as
 * empty when none is stored.
 */
package com.brimelia.verupdate;

import co.brimelia.base.BaseActivity;

public class IgnoredVersionStore {
    public static final String getIgnoredVersion(BaseActivity act) {
        return act.getAppPreferences().getString("ignore_new_version", "");
    }

    public static final void setIgnoredVersion(BaseActivity act,
                                               String ignoredVersion, boolean ignore) {
        // Passing ignore=false writes an empty string, which clears any version ignored earlier.
        act.getAppPreferences()
                .edit()
                .putString("ignore_new_version",
                        !ignore ? "" : ignoredVersion).commit();
    }
}
