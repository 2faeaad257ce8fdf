// Stand-in for the old WeChat SDK's WXAPIFactory (not served): an IWXAPI that looks the WeChat
// client up among the installed packages and opens it through its launch intent (with a payment
// request's fields as its extras). WeChat answers a payment at the app's wxapi.WXPayEntryActivity;
// this stand-in's answer is always unpaid (failed), with the request's transaction, which handleIntent
// hands to that screen.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.sdk.api.base.BaseResp;

public class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final int COMMAND_PAY_BY_WX = 5;
    static final int ERR_COMM = -1;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here, while the SDK with checkSignature set first
     * checks the installed WeChat's signature.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                // This only checks that WeChat is installed; the SDK also checks that the
                // installed WeChat is new enough for its API.
                return isWXAppInstalled();
            }

            @Override
            public boolean openWXApp() {
                return open(new Bundle());
            }

            @Override
            public boolean sendReq(PayReq req) {
                Bundle extras = new Bundle();
                req.toBundle(extras);
                if (!open(extras)) {
                    return false;
                }
                BaseResp unpaid = payResp();
                unpaid.errCode = ERR_COMM;
                unpaid.transaction = req.transaction;
                Bundle answer = new Bundle();
                unpaid.toBundle(answer);
                String app = context.getPackageName();
                context.startActivity(new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(answer));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_command_type")) {
                    return false;
                }
                BaseResp resp = payResp();
                resp.fromBundle(intent.getExtras());
                handler.onResp(resp);
                return true;
            }

            private boolean open(Bundle extras) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                if (intent == null) {
                    return false;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(extras);
                context.startActivity(intent);
                return true;
            }
        };
    }

    /** A payment's answer. */
    private static BaseResp payResp() {
        return new BaseResp() {
            @Override
            public int getType() {
                return COMMAND_PAY_BY_WX;
            }
        };
    }
}
