/*
 * ShareSDK listener for the binding page that turns authorization outcomes into messages on
 * AccountBindActivity's handler, so the page reacts on the handler's thread. Only the user-info
 * action and a masked match of ACTION_GET produce a bind message, and cancels and errors are
 * passed on only for the user-info action.
 */
package com.brimelia.user.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Hands the outcome of a third-party authorization to the binding page's handler: the platform
 * name to bind (4), a failure (3) or a cancel (2).
 */
final class PlatformListener implements PlatformActionListener {
    final AccountBindActivity activity;

    PlatformListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancels of any other action are dropped silently.
        if (action == Platform.ACTION_USER_INFOR) {
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The user-info action is checked first; otherwise only the low 16 bits of action are
        // compared with ACTION_GET, so higher bits do not prevent a match.
        if (action == Platform.ACTION_USER_INFOR) {
            send(platform, res);
        } else if (AccountBindActivity.ACTION_GET == (0xffff & action)) {
            // Facebook's profile request: token_for_business is kept as the openid to bind with.
            platform.getDb().put("token_for_business", res.get("token_for_business").toString());
            send(platform, res);
        }
    }

    private void send(Platform platform, HashMap<String, Object> res) {
        // A fresh Message for each send; obj is a two-element array, the platform name and then
        // the result map, in the order the handler must unpack them.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = new Object[] {platform.getName(), res};
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = t;
            activity.handler.sendMessage(msg);
        }
        // The stack trace is printed for every action, including those that send nothing to the
        // handler.
        t.printStackTrace();
    }
}
