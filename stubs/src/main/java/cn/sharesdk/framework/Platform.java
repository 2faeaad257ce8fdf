// Stand-in for ShareSDK's Platform (ShareSDK is not served). A plain sign-in stand-in: no platform
// can be reached from here, so each request is answered on the main thread by calling the app's
// listener back with onComplete and a stand-in account of this platform (its user id, token,
// name and, for a custom request, the same id as "token_for_business"). A share has nowhere to
// go either: it is answered with onComplete (ACTION_SHARE) unless the platform needs a client app
// this host lacks (see Wechat).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int CUSTOMER_ACTION_MASK = 0x10000;

    /** What a share carries. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }
    }

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.clear();
    }

    /**
     * The argument is ignored and no cookies are cleared, where ShareSDK also removes the
     * platform's web sign-in cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        // no platform client here to sign on with
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    public void customerProtocol(String url, String method, short action, HashMap<String, Object> values,
                                 HashMap<String, String> files) {
        answer(CUSTOMER_ACTION_MASK | action);
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    /** Calls the listener back with an error on the main thread. */
    protected void fail(final int action, final Throwable error) {
        final PlatformActionListener callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Platform.this, action, error);
            }
        });
    }

    private void answer(final int action) {
        final PlatformActionListener callback = listener;
        if (callback == null) {
            return;
        }
        String userId = getName().toLowerCase() + "-standin";
        db.put("userID", userId);
        db.put("token", "token-" + userId);
        db.put("nickname", getName() + " user");
        final HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("id", userId);
        data.put("token_for_business", userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(Platform.this, action, data);
            }
        });
    }
}
