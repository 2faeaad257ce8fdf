// Stand-in for the old WeChat SDK's IWXAPI (not served): what the app asks of the WeChat client.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean openWXApp();
}
