// Stand-in for ShareSDK's Facebook platform (ShareSDK is not served); see cn.sharesdk.framework.Platform.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
