/*
 * Runs the version lookup without login and without its loading dialog. It then decides from the
 * returned info whether to open the new-version dialog, passing the whole info as a JSON string.
 */
package com.brimelia.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.brimelia.verupdate.LoadVersion;
import com.brimelia.verupdate.NewVerInfo;
import com.brimelia.verupdate.NewVersionDialogActivity;
import com.brimelia.verupdate.UpdateUtils;

import telvalix.model.error.TaskError;

/**
 * The home screen's quiet check for a newer version: an offered (1) or required (2) update opens
 * the new-version dialog, unless it is the version the user chose to skip; a failed check shows
 * nothing.
 */
class VersionCheckTask extends LoadVersion {

    VersionCheckTask(Activity activity) {
        super(activity);
        setRequestWithLogin(false);
        setNeedShowLoadDialog(false);
    }

    @Override
    protected void onResult(NewVerInfo info) {
        // Null, invalid or state-0 info shows nothing, and so does state 1 when its version equals
        // the stored skipped one.
        if (info != null && info.isValid() && info.getState() != 0
                && !info.getVer().equals(UpdateUtils.getIngnoredVersion(getContext()))) {
            NewVersionDialogActivity.launch(getContext(), JSON.toJSONString(info), -1);
        }
    }

    @Override
    protected boolean customHandleError(TaskError error) {
        // Returns true for every error and does nothing else with it.
        return true;
    }
}
