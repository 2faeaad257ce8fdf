/*
 * Sends the fragment's change query as a profile update. On success it shows the localized success
 * toast and then calls refresh on the fragment's listener, so the host can reload the user.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ChangeUserTask;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.BrimeliaUser;

// 更新用户基本信息
class ChangeInfoTask extends ChangeUserTask {

    final UserInfoFragment fragment;

    public ChangeInfoTask(UserInfoFragment fragment, ChangeQuery query) {
        super(fragment.getActivity(), query);
        this.fragment = fragment;
        setTitle("修改个人信息中...");
        setFinishOnError(false);
    }

    @Override
    protected void onSuccess(BrimeliaUser brimeliaUser) {
        UserApplication.getInstance().showToast(fragment.getActivity(), UserApplication.getInstance().getString(R.string.modify_success));
        fragment.listener.refresh();
    }
}
