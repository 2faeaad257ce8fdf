/*
 * Maps each third-party login icon to its ShareSDK platform. It logs the choice to MobclickAgent
 * under event 30602 with a Choice value, then starts the fragment's platform login. WeChat is
 * first checked against the fragment's wechatInstalled flag; when that flag is false, a message is
 * shown and neither tracking nor login happens. Clicks on views with other ids do nothing.
 */
package com.brimelia.user.ui;

import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import co.brimelia.common.util.MapBuilder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击监听
 */
class ThirdLoginClickListener implements View.OnClickListener {
    final ThirdLoginFragment fragment;

    ThirdLoginClickListener(ThirdLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon slots are not in platform order: the third icon is Weibo, the first is
            // WeChat, the second is QQ and the single icon is Facebook.
            case R.id.third_login_third_icon:
                // 微博登录
                MobclickAgent.onEvent(fragment.getContext(), "30602", new MapBuilder().put("Choice", "Weibo").getMap());
                fragment.loginWithPlatform(SinaWeibo.NAME);
                break;
            case R.id.third_login_first_icon:
                // 微信登录
                if (!fragment.wechatInstalled) {
                    UserApplication.getInstance().showMessage(fragment.getString(R.string.wechat_not_installed));
                } else {
                    MobclickAgent.onEvent(fragment.getContext(), "30602", new MapBuilder().put("Choice", "WeChat").getMap());
                    fragment.loginWithPlatform(Wechat.NAME);
                }
                break;
            case R.id.third_login_second_icon:
                // QQ登录
                MobclickAgent.onEvent(fragment.getContext(), "30602", new MapBuilder().put("Choice", "QQ").getMap());
                fragment.loginWithPlatform(QQ.NAME);
                break;
            case R.id.third_login_single_icon:
                // Facebook登录
                MobclickAgent.onEvent(fragment.getContext(), "30602", new MapBuilder().put("Choice", "Facebook").getMap());
                fragment.loginWithPlatform(Facebook.NAME);
                break;
        }
    }
}
