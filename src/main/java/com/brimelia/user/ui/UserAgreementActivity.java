/*
 * Shows the user agreement in a WebView loaded from a bundled HTML asset, choosing the English
 * file for overseas builds and the other file otherwise; the close view gets a listener built with
 * this activity.
 */
package com.brimelia.user.ui;

import android.os.Bundle;
import android.webkit.WebView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;

public class UserAgreementActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return "用户协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_page);
        String para = LocaleUtils.isOverseas() ? "file:///android_asset/agreement/brimelia_agreement_en.html" : "file:///android_asset/agreement/brimelia_agreement.html";
        ((WebView) findViewById(R.id.policy_page_webview)).loadUrl(para);
        findViewById(R.id.policy_page_close).setOnClickListener(new UserAgreementCloseListener(this));
    }
}
