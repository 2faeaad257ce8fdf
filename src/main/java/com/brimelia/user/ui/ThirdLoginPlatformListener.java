/*
 * Turns ShareSDK login callbacks into messages on the fragment's handler. A cancel sends 2, an
 * error sends 3 with the throwable, and a usable result sends 4 with the platform name and its
 * data.
 */
package com.brimelia.user.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 第三方登录
 */
class ThirdLoginPlatformListener implements PlatformActionListener {
    final ThirdLoginFragment fragment;

    ThirdLoginPlatformListener(ThirdLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        fragment.handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            // The obj is a two-element array holding the platform name and then the data map, and
            // the handler must unpack it in that order.
            msg.obj = new Object[] {platform.getName(), data};
            fragment.handler.sendMessage(msg);

            return;
        }

        // 取自定义请求
        if (ThirdLoginFragment.requestType == (action & 0xffff)) {
            platform.getDb().put("token_for_business", data.get("token_for_business").toString());

            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[] {platform.getName(), data};
            fragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = throwable;
        fragment.handler.sendMessage(msg);
        throwable.printStackTrace();
    }
}
