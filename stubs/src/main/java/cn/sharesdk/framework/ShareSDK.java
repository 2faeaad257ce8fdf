// Stand-in for ShareSDK's entry point (ShareSDK is not served): hands out one Platform per name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    /**
     * The context is never used, so getPlatform can call this with null.
     */
    public static void initSDK(Context context) {
        synchronized (platforms) {
            if (platforms.isEmpty()) {
                for (Platform p : new Platform[] {new Facebook(), new SinaWeibo(), new QQ(), new Wechat()}) {
                    platforms.put(p.getName(), p);
                }
            }
        }
    }

    public static Platform getPlatform(String name) {
        initSDK(null);
        synchronized (platforms) {
            return platforms.get(name);
        }
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        // no web sign-in, so no cookies to remove
    }
}
