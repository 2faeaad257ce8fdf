// Stand-in for ShareSDK's Wechat platform (ShareSDK is not served); see cn.sharesdk.framework.Platform.
// Sharing to WeChat goes through the WeChat client app, which this host does not have, so a share
// is answered with WechatClientNotExistException.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void share(ShareParams params) {
        fail(ACTION_SHARE, new WechatClientNotExistException());
    }
}
