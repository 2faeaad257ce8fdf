// Stand-in for the WeChat SDK's shared-preference provider contract (not served), which the first
// commit's ProviderSharedPreferences reads: the provider's address and its columns.
package com.tencent.sdk.api.prefs;

import android.net.Uri;

public final class PrefsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.tencent.mm.sdk.plugin.provider/sharedpref");
    public static final String KEY = "key";
    public static final String TYPE = "type";
    public static final String VALUE = "value";

    private PrefsContract() {
    }
}
