/*
 * Handles WeChat's pay result: onCreate passes the intent to the SDK with this activity as handler
 * and then finishes without showing a screen, and onResp routes any failure.
 */
package com.brimelia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import co.brimelia.ui.orderpay.BrimeliaOrderPayAty;

import com.brimelia.pay.test.PayTest;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.sdk.api.base.BaseResp;

/**
 * The screen WeChat answers a pay request at: a failed or cancelled payment goes back to the pay
 * page that sent the request (its transaction), which shows its failure: PayTest its dialog, the
 * booking's pay page its failure page.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "params_appid").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A nonzero errCode counts as failure; the PayTest check runs first, a null or other
        // transaction goes to the booking pay page, and success starts nothing.
        if (resp.errCode != 0 && PayTest.class.getName().equals(resp.transaction)) {
            PayTest.start(this, false);
        } else if (resp.errCode != 0) {
            startActivity(BrimeliaOrderPayAty.buildWxPayFailIntent(this));
        }
    }
}
