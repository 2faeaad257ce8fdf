// Stand-in for ShareSDK's PlatformDb (ShareSDK is not served): the values a platform keeps for
// its signed-in account, in memory.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    /**
     * Lost with the process, unlike ShareSDK, which keeps these values in stored preferences.
     */
    private final HashMap<String, String> values = new HashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserIcon() {
        return get("icon");
    }

    void clear() {
        values.clear();
    }
}
