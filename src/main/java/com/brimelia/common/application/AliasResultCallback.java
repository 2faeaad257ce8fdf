/*
 * When JPush reports a non-zero result, this callback asks UserApplication to set the alias again;
 * setJPushAlias stops after twenty attempts.
 */
package com.brimelia.common.application;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
    final UserApplication app;

    AliasResultCallback(UserApplication app) {
        this.app = app;
    }

    @Override
    public void gotResult(int code, String tag, Set<String> set) {
        if (code != 0) {
            app.setJPushAlias();
        }
    }
}
