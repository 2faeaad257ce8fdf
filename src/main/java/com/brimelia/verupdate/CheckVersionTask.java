/*
 * Checks the server for version info when the dialog was opened without valid info, then either
 * fills the host dialog or closes it with a toast. onSuccess checks validity first, and
 * handleState then branches on the state code, using the host activity passed to the constructor.
 */
package com.brimelia.verupdate;

import co.brimelia.common.util.LocaleUtils;

import com.brimelia.common.application.UserApplication;

class CheckVersionTask extends NewVerInfoTask {

    final NewVersionDialogActivity hostActivity;

    public CheckVersionTask(NewVersionDialogActivity activity) {
        super(activity);
        hostActivity = activity;
        this.setFinishOnError(false);
        setTitle("检测更新……");
        setCancelable(false);
        setHandleErrors(false);
    }

    private void handleState(NewVerInfo verinfo) {
        // State 0 means no update and closes the dialog, 1 and 2 hand the info to bindInfo, and
        // any other code counts as bad info.
        switch (verinfo.getState()) {
            case 0:
                UserApplication.instance.showToast(hostActivity, LocaleUtils.isOverseas() ? "No new version!" : "当前版本已是最新！");
                hostActivity.close();
                break;
            case 1:
            case 2:
                hostActivity.bindInfo(verinfo);
                break;
            default:
                UserApplication.instance.showToast(hostActivity, LocaleUtils.isOverseas() ? "error update info." : "版本信息错误。");
                hostActivity.close();
                break;
        }
    }

    @Override
    protected void onSuccess(NewVerInfo verinfo) {
        if (verinfo.isValid()) {
            handleState(verinfo);
        } else {
            UserApplication.getInstance().showToast(hostActivity, LocaleUtils.isOverseas() ? "error" : "无法获取最新版本信息！");
        }
    }

}
