/*
 * Uploads the cropped avatar through the inherited avatar task. When the result arrives, it writes
 * the returned avatar address into the fragment's pending change query and submits that query as a
 * profile change.
 */
package com.brimelia.user.ui;

import com.brimelia.user.CustomAvatarTask;
import com.brimelia.user.entity.CustomBitmapResult;

// 上传头像
class AvatarUploadTask extends CustomAvatarTask {

    final UserInfoFragment fragment;

    public AvatarUploadTask(UserInfoFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        setFinishOnError(false);
    }

    @Override
    protected void onAvatarLoaded(CustomBitmapResult customBitmapResult) {
        fragment.changeQuery.setIcon_url(customBitmapResult.getCustomAvatar());
        new ChangeInfoTask(fragment, fragment.changeQuery).execute();
    }
}
